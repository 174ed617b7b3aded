/*
 * Per-cell cache for BackgroundAdapter, holding the cell's image view, its frame and the bitmap
 * the cell currently owns.
 */
package com.miribex.squaremaker.background;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

public final class ViewHolder {
    final BackgroundAdapter adapter;

    public ViewHolder(BackgroundAdapter adapter) {
        this.adapter = adapter;
    }

    public BorderImageView imageView;
    /**
     * Recycled by the adapter when the cell is rebound or switches to a non-bitmap item.
     */
    public Bitmap bitmap;
    public View frameView;

}
