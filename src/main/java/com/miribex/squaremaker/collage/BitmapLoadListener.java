package com.miribex.squaremaker.collage;

import java.util.List;

/**
 * Callbacks from BitmapLoader; onStart and onError come from the worker thread, onLoaded on the
 * handler thread.
 */
public interface BitmapLoadListener {
    void onStart();
    /**
     * Holds only the bitmaps that decoded, in input order.
     */
    void onLoaded(List bitmapList);
    void onError();
}
