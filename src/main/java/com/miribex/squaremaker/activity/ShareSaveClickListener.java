/*
 * Handles the share screen's save button: the click only shows a toast with the image's file path,
 * after checkShowPanel if animating is set.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.widget.Toast;

final class ShareSaveClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareSaveClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareSaveClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.animating) {
            this.activity.checkShowPanel();
        }
        // imageUri must be non-null here, since getPath is called on it without a check.
        Toast.makeText(this.activity, "SaveTo:" + this.activity.imageUri.getPath(), Toast.LENGTH_LONG).show();
    }
}
