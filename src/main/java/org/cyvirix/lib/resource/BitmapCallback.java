/*
 * Receives the bitmap that MaterialRes.loadBitmap decodes, and that bitmap may be null.
 */
package org.cyvirix.lib.resource;

import android.graphics.Bitmap;

public interface BitmapCallback {

	void onBitmapLoaded(Bitmap bitmap);

}
