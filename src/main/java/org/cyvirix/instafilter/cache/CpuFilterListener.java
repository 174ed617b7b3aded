/*
 * Callback for one CPU filtering run. It stores the result on the owning resource so later load
 * calls reuse it, then passes the same bitmap to the waiting callback.
 */
package org.cyvirix.instafilter.cache;

import android.graphics.Bitmap;

import org.cyvirix.lib.filter.listener.OnPostFilteredListener;
import org.cyvirix.lib.resource.BitmapCallback;

final class CpuFilterListener
  implements OnPostFilteredListener
{
  final CPUFilterResource owner;
  private final BitmapCallback callback;

  CpuFilterListener(CPUFilterResource owner, BitmapCallback callback)
  {
    this.owner = owner;
    this.callback = callback;
  }

  @Override
  public final void postFiltered(Bitmap filtered)
  {
    // Stored before forwarding, so a load issued from inside the callback already finds the cached
    // result.
    this.owner.filteredBitmap = filtered;
    this.callback.onBitmapLoaded(this.owner.filteredBitmap);
  }
}
