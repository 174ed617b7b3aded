/*
 * Records each newly loaded bitmap in the square editor's history, creating the list on first use.
 * It then reapplies the collage template and hides the progress indicator.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;

import java.util.ArrayList;

import org.cyvirix.lib.bitmap.BitmapCallback;

final class SquareBitmapAddedCallback implements BitmapCallback {
    final SquareActivity activity;

    SquareBitmapAddedCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        if (activity.bitmapHistory == null) {
            activity.bitmapHistory = new ArrayList();
        }
        activity.bitmapHistory.add(bitmap);
        SquareActivity.applyCollageTemplate(activity);
        activity.hideProgress();
    }
}
