package com.miribex.squaremaker.collage;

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
    void onLoaded(List bitmapList);
    void onError();
}
