/*
 * View holder kept in a font row's tag, caching the row's left and right labels.
 */
package org.cyvirix.instatextview.edit;

import android.widget.TextView;

final class FontHolder
{
  public TextView firstLabel;
  public TextView secondLabel;

  private FontHolder()
  {
  }

  FontHolder(byte ignored)
  {
    this();
  }
}
