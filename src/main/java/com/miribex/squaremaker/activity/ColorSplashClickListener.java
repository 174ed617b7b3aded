/*
 * Click handler that passes the current source bitmap to SquareMakerApplication.setCachedBitmap
 * and opens ColorSplashActivity for a result with request code 273. It does nothing when srcBitmap
 * is missing or recycled. requestResetOnPause is called before the activity starts.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.view.View;

import com.miribex.squaremaker.application.SquareMakerApplication;

final class ColorSplashClickListener implements View.OnClickListener {

    final SquareActivity activity;

    ColorSplashClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.srcBitmap == null || activity.srcBitmap.isRecycled()) {
            return;
        }

        SquareMakerApplication.setCachedBitmap(activity.srcBitmap);
        SquareMakerApplication.clearFirstRun();

        Intent intent = new Intent(activity, ColorSplashActivity.class);
        SquareActivity.requestResetOnPause(activity);
        activity.startActivityForResult(intent, 273);

    }

}
