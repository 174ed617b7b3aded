/*
 * Callback for one GPU filtering run. It stores the result on its GPUFilterResource as the cached
 * filtered image, then forwards that bitmap to the BitmapCallback.
 */
package org.cyvirix.instafilter.cache;

import android.graphics.Bitmap;

import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.BitmapCallback;

final class GPUFilterListener
  implements OnPostFilteredListener
{
  final GPUFilterResource owner;
  private final BitmapCallback callback;

  GPUFilterListener(GPUFilterResource owner, BitmapCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void postFiltered(Bitmap filtered)
  {
    // Stored before forwarding, so any load call made from the callback hits the cache.
    this.owner.filteredBitmap = filtered;
    this.callback.onBitmapLoaded(this.owner.filteredBitmap);
  }
}
