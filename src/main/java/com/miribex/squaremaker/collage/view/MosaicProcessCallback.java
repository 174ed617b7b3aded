/*
 * Receives a mosaic process result and installs it as the owning TemplateView's background,
 * recycling the bitmap it replaces.
 */
package com.miribex.squaremaker.collage.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

final class MosaicProcessCallback
        implements
        com.miribex.squaremaker.widget.MosaicCallback {
    final TemplateView owner;
    private final Bitmap previous;

    MosaicProcessCallback(TemplateView owner, Bitmap previous) {
        this.owner = owner;
        this.previous = previous;
    }

    @Override
    public final void onSuccess(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
             

            // The old bitmap is recycled only when it differs from the new one, so a result that
            // returns the same bitmap keeps it alive. A null or recycled result changes nothing.
            if (bitmap != previous && previous != null
                    && !previous.isRecycled()) {
                previous.recycle();
            }

            BitmapDrawable drawable = new BitmapDrawable(
                    owner.getResources(), bitmap);
            drawable.setDither(true);
            owner.applyBackground(drawable);
        }
    }

    @Override
    public final void onError(String msg) {
        Log.i("SquareMaker", " AsyncMosaicProcess:"
                + msg);
    }
}
