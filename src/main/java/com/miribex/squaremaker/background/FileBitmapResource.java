/*
 * A MaterialRes whose CACHE kind reads its bitmap straight from a file path with BitmapFactory,
 * while other kinds go to the base class or to BitmapUtils.loadAsset. decodeBitmap and loadBitmap
 * pick the path with getFileName, but getBitmap uses getAssetName. Each call decodes a new bitmap
 * and nothing is cached, so the receiver owns the result; BackgroundAdapter recycles the bitmaps
 * it gets.
 */
package com.miribex.squaremaker.background;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.resource.BitmapCallback;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.ResourceType;

public final class FileBitmapResource extends MaterialRes {

    /**
     * Private and never changed in this class, so isVisible always returns true.
     */
    private boolean visible = true;

    public final boolean isVisible() {
        return visible;
    }

    private int sampleLevel = 0;

    @Override
    public final Bitmap decodeBitmap() {
        if (this.kind == ResourceType.CACHE) {

            return decodeFile(getFileName());
        } else {
            return super.decodeBitmap();
        }


    }


    /**
     * Returns null when the file cannot be opened or decoding fails; the IOException is printed,
     * not rethrown.
     */
    private static Bitmap decodeFile(String filePath) {
        Bitmap mbitmap = null;
        try {
            InputStream is = new FileInputStream(filePath);
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // A sample size of 1 decodes at full resolution, with four bytes per pixel from
            // ARGB_8888.
            opts.inSampleSize = 1;

            opts.inPurgeable = true;
            opts.inInputShareable = true;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
            mbitmap = BitmapFactory.decodeStream(is, null, opts);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mbitmap;
    }

    @Override
    public final void loadBitmap(Context context, BitmapCallback callback) {
        // RES and ASSERT take the same route through loadAsset with fileName. Any other kind never
        // invokes the callback, and a null callback is skipped in every branch.
        if (this.kind == ResourceType.RES) {
            if (callback != null) {
                callback.onBitmapLoaded(BitmapUtils.loadAsset(getResources(), fileName));
            }
        } else if (this.kind == ResourceType.ASSERT) {
            if (callback != null) {
                callback.onBitmapLoaded(BitmapUtils.loadAsset(getResources(), fileName));
            }
        } else if (this.kind == ResourceType.CACHE) {
            // The file is decoded synchronously on the calling thread, and the callback receives
            // null if decoding failed.
            Bitmap bitmap = decodeFile(getFileName());
            if (callback != null) {
                callback.onBitmapLoaded(bitmap);
            }
        }


    }

    @Override
    public final Bitmap getBitmap() {
        // A null asset name returns null before any decode is attempted.
        if (getAssetName() == null) {
            return null;
        }
        if (getType() == ResourceType.CACHE) {
            return FileBitmapResource.this.decodeFile(getAssetName());
        }
        return super.getBitmap();
    }


    /**
     * Private and never changed in this class, so isSelected always returns false.
     */
    private boolean selected = false;

    public final boolean isSelected() {
        return selected;
    }


}
