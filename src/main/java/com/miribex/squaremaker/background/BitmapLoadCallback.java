package com.miribex.squaremaker.background;

import android.graphics.Bitmap;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.BitmapCallback;

/**
 * Delivers a loaded bitmap to the holder that requested it. A holder that has since been rebound
 * to another item is left untouched, since the item is checked against the image tag.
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
        if (bitmap != null && this.item.equals(this.holder.imageView.getTag())) {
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
