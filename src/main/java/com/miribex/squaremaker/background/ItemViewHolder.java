/*
 * Holds one row's child views and its current bitmap. getView creates one per inflated row, stores
 * it as the row's tag and adds it to the adapter's list, so reused rows, the download handler and
 * load callbacks reach the same views.
 */
package com.miribex.squaremaker.background;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.cyvirix.lib.view.image.BorderImageView;

final class ItemViewHolder {
    public BorderImageView imageView;
    public TextView label;
    /**
     * The bitmap now shown by imageView. It is recycled when the row is rebound or when
     * recycleBitmaps runs.
     */
    public Bitmap bitmap;
    public ProgressBar progressBar;
    public ImageView downloadImage;
    public ImageView backgroundImage;
    final SquareBgAdapter adapter;

    private ItemViewHolder(SquareBgAdapter adapter) {
        this.adapter = adapter;
    }

    ItemViewHolder(SquareBgAdapter adapter, byte b) {
        this(adapter);
    }
}
