/*
 * Callback that receives a bitmap once an updated photo is ready.
 */
package com.miribex.squaremaker.collage.view;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap updatedPhoto);
}
