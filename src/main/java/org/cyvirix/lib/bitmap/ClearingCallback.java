/*
 * Wraps a callback so the shared BitmapLoadRequest is released before the bitmap is handed on,
 * which lets a load started inside that callback keep the new instance it creates.
 */
package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

final class ClearingCallback
  implements BitmapCallback
{
  private final BitmapCallback delegate;

  ClearingCallback(BitmapCallback delegate)
  {
    this.delegate = delegate;
  }

  @Override
  public final void onBitmapLoaded(Bitmap bitmap)
  {
	  BitmapLoadRequest.release();
    this.delegate.onBitmapLoaded(bitmap);
  }
}
