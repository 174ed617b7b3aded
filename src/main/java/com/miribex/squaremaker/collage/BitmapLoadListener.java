package com.miribex.squaremaker.collage;

import android.graphics.Bitmap;

import java.util.List;

/**
 * Callbacks from MultiBitmapLoader; onError comes from the worker thread, onStart and onLoaded
 * on the handler thread.
 */
public interface BitmapLoadListener {
    void onStart();
    /**
     * Holds only the bitmaps that decoded, in input order.
     */
    void onLoaded(List<Bitmap> bitmapList);
    void onError();
}
