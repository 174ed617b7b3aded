/*
 * Callback with a loaded bitmap, which is null when loading failed, and the request's image id.
 */
package org.cyvirix.lib.imageloader;

import android.graphics.Bitmap;

public abstract interface ImageLoadListener
{
  public abstract void onImageLoaded(Bitmap bitmap, String imageId);
}
