package com.miribex.squaremaker.background;

import android.graphics.Bitmap;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.BitmapCallback;

/**
 * Delivers a loaded bitmap to the holder that requested it. If the holder has since been rebound
 * to another item, the bitmap still lands there.
 */
final class BitmapLoadCallback implements BitmapCallback {
    final SquareBgAdapter adapter;
    private final BaseResource item;
    private final ItemViewHolder holder;

    BitmapLoadCallback(SquareBgAdapter adapter, BaseResource item, ItemViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        // A null result leaves the holder's current image unchanged.
        if (bitmap != null) {
            Bitmap circleBitmap = bitmap;
            if (this.item.isCompleted()) {
                circleBitmap = SquareBgAdapter.toCircleBitmap(bitmap);
                if (circleBitmap == null || circleBitmap.isRecycled()) {
                    circleBitmap = bitmap;
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            this.holder.imageView.setImageBitmap(circleBitmap);
            this.holder.bitmap = circleBitmap;
        }
    }
}
