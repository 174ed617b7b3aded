package com.miribex.squaremaker.Border;

import org.cyvirix.lib.net.ResponseListener;

import com.miribex.squaremaker.Border.res.BorderResource;

/**
 * Handles the URL lookup for one border at one list position, then starts downloading the file.
 */
final class BorderDownloadListener
  implements ResponseListener
{
  final FrameBorderLayer layer;
  private final int position;
  private final BorderResource border;

  BorderDownloadListener(FrameBorderLayer paramFrameBorderLayer, int paramInt, BorderResource paramBorderResource)
  {
    this.layer = paramFrameBorderLayer;
    this.position = paramInt;
    this.border = paramBorderResource;
  }

  @Override
  public final void onError()
  {
    this.layer.adapter.notifyDownloadFailed(this.position);
  }

  @Override
  public final void onResult(String paramString)
  {
    // A null response counts as a failure, and the progress shown for this position is swapped for
    // the failed state.
    if (paramString == null)
      this.layer.adapter.notifyDownloadFailed(this.position);
    else
    {
      // The file name must be set before download, which reads it.
      this.border.setFileName(paramString);
      this.border.download(this.layer.getContext(), new BorderResourceListener(this, this.border, this.position));
    }
  }
}
