/*
 * Color-select listener that applies a palette color as the text's stroke color, stores that
 * color's palette index as the drawer's cursor start, and then redraws the text view.
 */
package org.cyvirix.instatextview.online;

import org.cyvirix.lib.color.ColorPalette;
import org.cyvirix.lib.widget.color.ColorSelectListener;

final class ShadowColorListener implements ColorSelectListener
{
	final OnlineBasicShadowView shadowView;
	  ShadowColorListener(OnlineBasicShadowView view)
	  {
		  shadowView = view;
	  }

  @Override
  public final void onColorSelected(int i)
  {
    int j = 0;
    // Nothing is applied until an earlier call has set colorInitialized, a flag kept on the shadow
    // view. A null text drawer or an off-palette color also leaves the text unchanged.
    while (shadowView.textView.getTextDrawer() != null && shadowView.colorInitialized && j < ColorPalette.colorCount)
    {
      if (i == ColorPalette.getColor(j))
      {
    	  shadowView.textView.setStrokeColor(i);
    	  shadowView.textView.getTextDrawer().setCursorStart(j);
          shadowView.textView.invalidate();
          break;
      }
      j++;
    }
    if (!shadowView.colorInitialized)
    	shadowView.colorInitialized = true;
  }
}
