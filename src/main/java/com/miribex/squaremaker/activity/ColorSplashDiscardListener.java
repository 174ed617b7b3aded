/*
 * Leaves the color splash screen without keeping the edit. It empties the application's cached
 * bitmap, clears the splash view and finishes with result code 516, the same code the apply path
 * uses.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;

final class ColorSplashDiscardListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    ColorSplashDiscardListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The cache reset and the clear both happen only when the view exists; otherwise the cache
        // keeps what it held.
        if (activity.colorSplashView != null) {
            SquareMakerApplication.setCachedBitmap(null);
            activity.colorSplashView.clearImage(true);
        }
        Intent mResultIntent = new Intent();
        activity.setResult(516, mResultIntent);
        activity.finish();
    }
}
