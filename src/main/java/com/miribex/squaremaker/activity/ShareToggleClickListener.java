/*
 * Delegates each click straight to ShareActivity.checkShowPanel, the same call the share buttons
 * make first while animating is set.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class ShareToggleClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareToggleClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareToggleClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.checkShowPanel();
    }
}
