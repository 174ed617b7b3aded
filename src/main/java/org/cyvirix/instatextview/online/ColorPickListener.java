/*
 * Color-select listener that applies a palette color to the fixed text view, records that color's
 * palette index on the text drawer, and then tells the color view's listener that the color
 * changed.
 */
package org.cyvirix.instatextview.online;

import org.cyvirix.instatextview.edit.TextFixedView;
import org.cyvirix.lib.color.ColorPalette;
import org.cyvirix.lib.widget.color.ColorSelectListener;

final class ColorPickListener
    implements ColorSelectListener
{
	final OnlineBasicColorView colorView;
  private boolean initialized;
  private final TextFixedView textView;

  ColorPickListener(OnlineBasicColorView view, TextFixedView fixedTextView)
  {
    colorView = view;
    initialized = false;
    textView = fixedTextView;
  }

  @Override
  public final void onColorSelected(int i)
  {
    int j = 0;
    // The first call after construction is skipped because initialized starts false. From the
    // second call on, a color is applied only if it equals a palette entry, so an off-palette
    // value changes nothing.
    while (initialized && j < ColorPalette.colorCount) 
    {
          if (i == ColorPalette.getColor(j))
          {
        	textView.setTextColor(i);
        	textView.getTextDrawer().setCursorEnd(j);
            if (colorView.listener != null)
            	colorView.listener.onColorChanged();
            break;
          }
          j++;
    }
    if (!initialized)
      initialized = true;
  }
}
