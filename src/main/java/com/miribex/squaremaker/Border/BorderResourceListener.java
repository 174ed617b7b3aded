/*
 * Last step of an online border download. When the resource loads, it hands the border to the
 * layer's selection listener and then hides the item's progress. A load failure, or any exception
 * from those two calls, marks the item's download as failed instead.
 */
package com.miribex.squaremaker.Border;

import java.util.HashMap;
import java.util.Map;

import org.cyvirix.lib.resource.LoadCallback;

import com.miribex.squaremaker.Border.res.BorderResource;

final class BorderResourceListener
  implements LoadCallback
{
  final BorderDownloadListener parent;
  private final BorderResource border;
  private final int position;

  BorderResourceListener(BorderDownloadListener parent, BorderResource border, int position)
  {
    this.parent = parent;
    this.border = border;
    this.position = position;
  }

  @Override
  public final void onSuccess()
  {
    try
    {
      // The listener runs before hideProgress, so if it throws, the progress is never hidden here
      // and the catch reports failure.
      this.parent.layer.listener.onBorderSelected(this.border);
      this.parent.layer.adapter.hideProgress(this.position);
    }
    catch (Exception e)
    {
      try
      {
        Map names = new HashMap();
        names.put(this.border.getName(), this.border.getName());
      }
      catch (Exception ignored)
      {
      }
      // Runs for any exception in the try, so a listener error after a good load still shows on
      // the item as a failed download.
      this.parent.layer.adapter.notifyDownloadFailed(this.position);
    }
  }

  @Override
  public final void onFailure()
  {
    this.parent.layer.adapter.notifyDownloadFailed(this.position);
  }
}
