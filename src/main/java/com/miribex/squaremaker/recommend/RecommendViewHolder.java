/*
 * Holds one row's child views and the bitmaps they currently show, so RecommendAdapter can recycle
 * those bitmaps when the row is rebound or the adapter is released.
 */
package com.miribex.squaremaker.recommend;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RecommendViewHolder {
    public ImageView iconView;
    public ImageView mainView;
    public RelativeLayout layout;
    public TextView descView;
    public TextView nameView;
    public TextView installView;
    public Bitmap mainBitmap;
    public Bitmap iconBitmap;

    final RecommendAdapter adapter;

    public RecommendViewHolder(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
