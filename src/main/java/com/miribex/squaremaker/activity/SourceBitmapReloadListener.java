/*
 * Callback for reloading the source bitmap. It hides progress, stores the result in srcBitmap and
 * shows it in sizeView. A null or recycled result instead starts PhotoSelectorActivity and
 * finishes this activity.
 */
package com.miribex.squaremaker.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import org.cyvirix.lib.bitmap.BitmapCallback;

final class SourceBitmapReloadListener implements BitmapCallback {

    final SquareActivity activity;

    SourceBitmapReloadListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap input) {
        activity.hideProgress();
        Log.i("SquareMaker", "Reload Src Bitmap");
        activity.srcBitmap = input;
        if (activity.srcBitmap == null || activity.srcBitmap.isRecycled()) {
            Intent intent = new Intent(activity, PhotoSelectorActivity.class);
            intent.putExtra("isShowIndex", false);
            activity.startActivity(intent);
            activity.finish();
            return;
        }
        activity.sizeView.setPictureBitmap(activity.srcBitmap, false);
        // This only ever sets isNonSquare to true; a square bitmap leaves the earlier value in
        // place.
        if (activity.srcBitmap.getWidth() != activity.srcBitmap.getHeight()) {
            activity.isNonSquare = true;
        }
    }
}
