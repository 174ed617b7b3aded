/*
 * Loads every uri in the loader's list as a bitmap that fits in maxSize by maxSize and is turned
 * upright by its stored orientation. For each uri it reads a file path and an orientation from the
 * content resolver, decodes with a sample size taken from a bounds-only first pass, scales to fit,
 * then rotates. The collected list goes back through the loader's handler in one
 * BitmapDeliverTask. Any exception stops the whole batch and reports an error instead.
 */
package com.miribex.squaremaker.collage;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.cyvirix.lib.bitmap.BitmapUtils;

/**
 * Background work for MultiBitmapLoader; onError is called on the worker thread, while onStart
 * and onLoaded go through the handler.
 */
final class BitmapLoadTask implements Runnable {

    /**
     * Supplies the uris, context, maxSize, handler and listener, and BitmapDeliverTask reads the
     * listener through it.
     */
    final MultiBitmapLoader loader;

    BitmapLoadTask(final MultiBitmapLoader bitmapLoader) {
        loader = bitmapLoader;
    }

    public final void run() {
        try {
            if (loader.listener != null) {
                // Posted, not called, so the start callback runs on the handler's thread and not
                // on this worker.
                loader.handler.post(new BitmapStartTask(loader));
            }
            // Only bitmaps that decoded and were not recycled are added, so this list can be
            // shorter than uris, or empty.
            final List list = new ArrayList();
            for (Iterator iterator = loader.uris.iterator(); iterator.hasNext();) {
                final Uri uri = (Uri) iterator.next();
                Bitmap bitmap = null;
                String imagePath = null;
                String orientation = null;
                // A null cursor or a cursor with no rows leaves both the path and the orientation
                // null.
                final Cursor cursor = loader.context.getContentResolver().query(uri, null, null, null, null);
                try {
                    if (cursor != null && cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndex("_data");
                        imagePath = cursor.getString(columnIndex);
                        columnIndex = cursor.getColumnIndex("orientation");
                        orientation = cursor.getString(columnIndex);
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                // The picker hands back file uris, which no content provider answers.
                if (imagePath == null && "file".equals(uri.getScheme())) {
                    imagePath = uri.getPath();
                }
                if (imagePath != null) {
                    final BitmapFactory.Options options = new BitmapFactory.Options();
                    // The first pass fills in only the image size, which is what the sample size
                    // is computed from.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(imagePath, options);
                    options.inSampleSize = BitmapUtils.calculateInSampleSize(options, loader.maxSize, loader.maxSize);
                    options.inJustDecodeBounds = false;
                    options.inPurgeable = true;
                    options.inInputShareable = true;
                    // Returns null for a file that cannot be decoded, which skips both scaling and
                    // rotation below.
                    bitmap = BitmapFactory.decodeFile(imagePath, options);
                    if (bitmap != null) {
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        // Takes the smaller ratio so both sides fit: 4000x3000 at maxSize 1000
                        // gives sx 0.25 and sy 0.333, so s is 0.25 and the result is 1000x750.
                        // Small images are enlarged the same way, so 500x400 gives s 2 and a
                        // result of 1000x800.
                        float sx = ((float) loader.maxSize) / width;
                        float sy = ((float) loader.maxSize) / height;
                        // fit inside maxSize x maxSize
                        float s = sx < sy ? sx : sy;
                        final Matrix matrix = new Matrix();
                        matrix.postScale(s, s);
                        final Bitmap transformedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        // createBitmap can return the same object when nothing changes, and
                        // recycling it then would destroy the bitmap that is kept.
                        if (bitmap != transformedBitmap) {
                            BitmapUtils.recycleBitmap(bitmap);
                            bitmap = transformedBitmap;
                        }
                    }
                    int rotation = 0;
                    if (!(orientation == null || "".equals(orientation))) {
                        // The orientation is in degrees, such as 90. Text that is not a number
                        // throws here, and the outer catch turns that into onError for the whole
                        // batch.
                        rotation = Integer.parseInt(orientation);
                    }
                    if (rotation != 0 && bitmap != null) {
                        final Matrix matrix = new Matrix();
                        final int width = bitmap.getWidth();
                        final int height = bitmap.getHeight();
                        // createBitmap sizes the output to the rotated bounds, so a 90 degree turn
                        // of 1000x750 gives 750x1000.
                        matrix.setRotate(rotation);
                        final Bitmap newbitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
                        if (bitmap != newbitmap && bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                        bitmap = newbitmap;
                    }
                }
                if (bitmap != null && !bitmap.isRecycled()) {
                    list.add(bitmap);
                }
            }
            // Posted once per run, even when the list is empty.
            loader.handler.post(new BitmapDeliverTask(this, list));
        }catch (Exception e) {
            if (loader.listener != null) {
                // Nothing is posted after a failure, so onLoaded never fires for this run and the
                // bitmaps built so far are not delivered.
                loader.listener.onError();
            }
        }
    }

}
