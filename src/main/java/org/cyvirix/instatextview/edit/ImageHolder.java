/*
 * View holder kept in a color row's tag, caching the row's image view.
 */
package org.cyvirix.instatextview.edit;

import android.widget.ImageView;

final class ImageHolder
{
  public ImageView imageView;

  private ImageHolder()
  {
  }

  ImageHolder(byte ignored)
  {
    this();
  }
}
