/*
 * Finishes the fetch that FrameBorderLayer starts when an online border is tapped. An error or a
 * null response marks that list item as failed. Otherwise the response becomes the border's file
 * name, and the download begins with a BorderResourceListener that carries the same position.
 */
package com.miribex.squaremaker.Border;

import org.cyvirix.lib.net.ResponseListener;

import com.miribex.squaremaker.Border.res.BorderResource;

final class BorderDownloadListener
  implements ResponseListener
{
  final FrameBorderLayer layer;
  private final int position;
  private final BorderResource border;

  BorderDownloadListener(FrameBorderLayer layer, int position, BorderResource border)
  {
    this.layer = layer;
    this.position = position;
    this.border = border;
  }

  @Override
  public final void onError()
  {
    this.layer.adapter.notifyDownloadFailed(this.position);
  }

  @Override
  public final void onResult(String response)
  {
    if (response == null)
      this.layer.adapter.notifyDownloadFailed(this.position);
    else
    {
      this.border.setFileName(response);
      // The download must come after setFileName, because it relies on the name the server just
      // returned.
      this.border.download(this.layer.getContext(), new BorderResourceListener(this, this.border, this.position));
    }
  }
}
