/*
 * Undoes the last color-splash action on tap; does nothing while the activity has no
 * colorSplashView.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class ColorSplashUndoListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    ColorSplashUndoListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.colorSplashView != null) {
            activity.colorSplashView.undo();
        }
    }
}
