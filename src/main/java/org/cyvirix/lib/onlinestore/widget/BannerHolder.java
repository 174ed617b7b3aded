/*
 * Holds the views of one banner row and the resource last bound to it. It frees the bitmaps shown
 * in its image and badge views when the row is reused or the adapter is cleared.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

final class BannerHolder {
    ImageView image;
    TextView title;
    View button;
    ImageView badge;
    WBMaterialRes resource;

    // Clears the image view and recycles the bitmap it showed
    private static void recycleImage(ImageView view) {
        if (view != null) {
            Drawable drawable = view.getDrawable();
            // The view is cleared before its bitmap is recycled, so it is never asked to draw a
            // recycled bitmap.
            view.setImageBitmap(null);
            if (drawable != null) {
                ((BitmapDrawable) drawable).setCallback(null);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                	bitmap.recycle();
                }
            }
        }
    }

    public void recycle() {
        recycleImage(image);
        recycleImage(badge);
    }
}
