/*
 * Holds the views of one inflated SquareBgAdapter cell plus the bitmap it currently shows, which
 * the adapter recycles on reuse or in recycleViews.
 */
package com.miribex.squaremaker.square.bg;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import org.cyvirix.lib.view.image.BorderImageView;

public final class SquareBgItemHolder {
    public BorderImageView icon;
    public Bitmap bitmap;
    public View container;
    public TextView label;
    final SquareBgAdapter owner;

    public SquareBgItemHolder(SquareBgAdapter adapter) {
        this.owner = adapter;
    }
}
