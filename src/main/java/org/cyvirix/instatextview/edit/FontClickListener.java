/*
 * Click handler for a font label. It reads the typeface index from the label's tag, applies that
 * typeface from InstaTextView.getTypefaceList (the list the adapter displays, so the indices
 * match), and passes the same index to the drawer's setHighlightColor. It then marks the index as
 * selected so the adapter redraws the highlight.
 */
package org.cyvirix.instatextview.edit;

import android.graphics.Typeface;
import android.view.View;

import org.cyvirix.instatextview.textview.InstaTextView;

final class FontClickListener
  implements View.OnClickListener
{
  final FontAdapter adapter;

  private FontClickListener(FontAdapter adapter)
  {
    this.adapter = adapter;
  }

  FontClickListener(FontAdapter adapter, byte ignored)
  {
    this(adapter);
  }

  public final void onClick(View view)
  {
    int i = ((Integer)view.getTag()).intValue();
    this.adapter.textFixedView.applyTypeface((Typeface)InstaTextView.getTypefaceList().get(i));
    this.adapter.textFixedView.getTextDrawer().setHighlightColor(i);
    this.adapter.setSelectedIndex(i);
  }
}
