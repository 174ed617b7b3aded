/*
 * Ends the color splash screen by handing its edited bitmap back through the application-wide
 * cache. A click takes the bitmap from the splash view and stores it with
 * SquareMakerApplication.setCachedBitmap. It then logs an analytics event and finishes with result
 * code 516; the returned intent carries no extras.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;

final class ColorSplashApplyListener implements View.OnClickListener {
    final ColorSplashActivity activity;

    ColorSplashApplyListener(ColorSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Bitmap resultBitmap = null;
        if (activity.colorSplashView != null) {
            resultBitmap = activity.colorSplashView.getBitmap();
            activity.colorSplashView.clearImage(false);
        }
        // Null when the view is missing, which overwrites any bitmap cached earlier.
        SquareMakerApplication.setCachedBitmap(resultBitmap);
        com.flurry.android.FlurryAgent.logEvent("USE COLOR SPLASH");
        Intent mResultIntent = new Intent();
        activity.setResult(516, mResultIntent);
        activity.finish();
    }
}
