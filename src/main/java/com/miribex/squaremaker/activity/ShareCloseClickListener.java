/*
 * Closes the share screen on click, setting result code 273 before finish so the activity that
 * started it for a result receives that code.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class ShareCloseClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareCloseClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareCloseClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        activity.setResult(273);
        activity.finish();
    }
}
