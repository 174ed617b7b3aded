/*
 * Holds the views of one resource row and the resource last bound to it; recycle frees only the
 * main image's bitmap and leaves the thumbnail, which shows a drawable resource.
 */
package org.cyvirix.lib.onlinestore.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import org.cyvirix.lib.onlinestore.material.WBMaterialRes;

final class ItemHolder {
    ImageView image;
    ImageView thumb;
    TextView title;
    WBMaterialRes resource;

    // Clears the image view and recycles the bitmap it showed
    public void recycle() {
        if (image != null) {
            Drawable drawable = image.getDrawable();
            image.setImageBitmap(null);
            if (drawable != null) {
                ((BitmapDrawable) drawable).setCallback(null);
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                if (bitmap != null && !bitmap.isRecycled()) {
                	bitmap.recycle();
                }
            }
        }
    }
}
