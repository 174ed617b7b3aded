/*
 * Shares the saved image through ShareHelper with no target package, the tag "share" and empty
 * text. If animating is set, checkShowPanel runs first, as in the other share buttons.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import org.cyvirix.lib.bitmap.output.share.ShareHelper;

final class ShareGeneralClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareGeneralClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareGeneralClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (activity.animating) {
            activity.checkShowPanel();
        }
        ShareHelper.shareImage(this.activity, null, "share", "", activity.imageUri);
    }
}
