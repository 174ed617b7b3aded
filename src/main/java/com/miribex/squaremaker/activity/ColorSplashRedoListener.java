/*
 * Forwards a redo click to the owning activity's color splash view, and does nothing while that
 * view is null.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class ColorSplashRedoListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    ColorSplashRedoListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.colorSplashView != null) {
            activity.colorSplashView.redo();
        }
    }
}
