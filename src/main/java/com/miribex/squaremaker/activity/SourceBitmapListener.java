/*
 * Bitmap callback that hands the loaded bitmap, as received and with no null check, to
 * SquareActivity.setSourceBitmap.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;

import org.cyvirix.lib.bitmap.BitmapCallback;

final class SourceBitmapListener implements BitmapCallback {

    final SquareActivity activity;

    SourceBitmapListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapLoaded(Bitmap output) {
        activity.setSourceBitmap(output);
    }

}
