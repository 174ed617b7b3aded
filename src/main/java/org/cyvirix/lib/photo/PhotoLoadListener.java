package org.cyvirix.lib.photo;

import android.graphics.Bitmap;

/**
 * Receives a decoded thumbnail together with the photo it was made from.
 */
public interface PhotoLoadListener {
	/**
	 * Called on the main thread; item is the photo the bitmap was decoded from.
	 */
	void onPhotoLoaded(Bitmap bitmap, PhotoItem item);
}
