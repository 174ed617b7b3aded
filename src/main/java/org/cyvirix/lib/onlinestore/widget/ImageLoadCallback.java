package org.cyvirix.lib.onlinestore.widget;

import android.graphics.Bitmap;

import org.cyvirix.lib.onlinestore.download.DownloadCallback;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

/**
 * Shows a resource's bitmap in a row once its load ends.
 */
final class ImageLoadCallback implements DownloadCallback {
    final ItemHolder holder;
    private final WBMaterialRes resource;

    ImageLoadCallback(ItemHolder holder, WBMaterialRes resource) {
        this.holder = holder;
        this.resource = resource;
    }

    public void onStart() {
    }

    public void onSuccess(Object result) {
        // Reads the bitmap from the resource, not from result, and skips it if it is missing or
        // recycled, or if the row now shows another resource.
        if(holder.image != null && holder.resource == this.resource) {
            Bitmap bitmap = this.resource.getBitmap();
            if(bitmap != null && !bitmap.isRecycled()) {
                holder.image.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onProgress(Integer... values) {
    }
}
