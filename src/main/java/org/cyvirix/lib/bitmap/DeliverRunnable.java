/*
 * Posted to the request's main handler to hand a decoded bitmap, possibly null, to the loader's
 * callback; with no callback the bitmap is dropped.
 */
package org.cyvirix.lib.bitmap;

import android.graphics.Bitmap;

final class DeliverRunnable
  implements Runnable
{
  final LoadRunnable loader;
  private final Bitmap result;

  DeliverRunnable(LoadRunnable loader, Bitmap result)
  {
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run()
  {
    if (loader.callback != null)
    	loader.callback.onBitmapLoaded(this.result);
  }
}
