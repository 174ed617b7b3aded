package org.cyvirix.lib.resource.widget;

import android.graphics.Bitmap;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Fills a holder once an item's bitmap has loaded. A recycled holder that by then shows another
 * item is left untouched, since the item is checked against the image tag.
 */
final class BitmapCallback implements org.cyvirix.lib.resource.BitmapCallback {

    final ResourceListAdapter adapter;
    private final BaseResource item;
    private final ViewHolder holder;

    BitmapCallback(ResourceListAdapter adapter, BaseResource item,
            ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bmp) {
        if ((bmp != null) && (this.item.equals(this.holder.image.getTag()))) {
            Bitmap rCBmp = null;
            // Completed items are made circular, and the raw bitmap is recycled once the circle
            // exists. A null result leaves the holder untouched.
            if ((!this.item.isCompleted())
                    || ((rCBmp = ResourceListAdapter.makeCircular(bmp)) == null)
                    || (rCBmp.isRecycled())) {
                rCBmp = bmp;
            } else if ((bmp != null) && (!bmp.isRecycled())) {
                bmp.recycle();
            }
            this.holder.image.setImageBitmap(rCBmp);
            this.holder.bitmap = rCBmp;
        }
    }
}
