/*
 * Receives a decoded bitmap, which is null when loading failed.
 */
package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

public abstract interface BitmapCallback
{
  public abstract void onBitmapLoaded(Bitmap bitmap);
}
