package org.cyvirix.lib.onlinestore.widget;

import android.graphics.Bitmap;

import org.cyvirix.lib.onlinestore.download.DownloadCallback;
import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

/**
 * Shows a banner's bitmap once its load ends, using the holder it was created with.
 */
final class BannerImageCallback implements DownloadCallback {
    final BannerHolder holder;
    private final WBMaterialRes resource;

    BannerImageCallback(BannerHolder holder, WBMaterialRes resource) {
        this.holder = holder;
        this.resource = resource;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(Object result) {
        // The result argument is ignored; the bitmap is read back from the resource. A row that
        // now shows another resource is left alone.
        if (holder.image != null && holder.resource == this.resource) {
            Bitmap bitmap = this.resource.getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                holder.image.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onProgress(Integer... values) {
    }
}
