/*
 * GPU counterpart of the cached filter resource. getBitmap gives either the source or an asset
 * image. load either returns a still-valid cached filtered bitmap or starts
 * GpuFilters.filterAsync, whose GPUFilterListener stores the output in filteredBitmap and forwards
 * it. The filter call is made while holding the source bitmap's monitor.
 */
package org.cyvirix.instafilter.cache;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.GpuFilters;
import org.cyvirix.lib.bitmap.BitmapUtils;
import org.cyvirix.lib.filter.gpu.GPUFilterType;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.resource.BitmapCallback;
import org.cyvirix.lib.resource.ResourceType;

public final class GPUFilterResource extends MaterialRes
{
  private GPUFilterType filterType = GPUFilterType.NOFILTER;
  /**
   * Written by GPUFilterListener; null or recycled means load filters again.
   */
  Bitmap filteredBitmap = null;
  private Bitmap sourceBitmap = null;

  @Override
  public final Bitmap getBitmap()
  {
    // FILTERED resources return the unfiltered source and mark themselves enabled.
    if (getType() == ResourceType.FILTERED)
    {
      this.enabled = true;
      return this.sourceBitmap;
    }
    return BitmapUtils.loadAsset(getResources(), getAssetName());
  }

  public final GPUFilterType getFilterType()
  {
    return this.filterType;
  }

  @Override
  public final void load(BitmapCallback callback)
  {
    if ((this.filteredBitmap != null) && (!this.filteredBitmap.isRecycled()))
    {
      callback.onBitmapLoaded(this.filteredBitmap);
      return;
    }
    // any failure, including a missing source bitmap, is silently ignored
    try
    {
      // The lock is the bitmap object itself, so after setSourceBitmap later calls lock a
      // different object. A null source throws here, before filtering starts.
      synchronized (this.sourceBitmap)
      {
        GpuFilters.filterAsync(this.context, this.sourceBitmap, this.filterType, new GPUFilterListener(this, callback));
      }
    }
    catch (Exception e) {}
    catch (Throwable e) {}
  }

  public final void setFilterType(GPUFilterType filterType)
  {
    this.filterType = filterType;
  }

  public final void setSourceBitmap(Bitmap sourceBitmap)
  {
    this.sourceBitmap = sourceBitmap;
  }
}
