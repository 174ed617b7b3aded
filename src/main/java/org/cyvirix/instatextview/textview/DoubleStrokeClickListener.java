/*
 * Toggles the DOUBLE style, set through setTextShadow with an UnderlineStyle, on the owner's text
 * view. A click while DOUBLE is active returns the style to NONE, and any other click selects
 * DOUBLE.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class DoubleStrokeClickListener
  implements View.OnClickListener
{

  DoubleStrokeClickListener(BasicStokeView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    if (owner.textFixedView.getTextShadow() == org.cyvirix.lib.text.UnderlineStyle.DOUBLE) {
      // Both branches clear the stroke selection before setting this button's state, so the button
      // ends up showing the new style.
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.NONE);
      owner.doubleButton.setSelected(false);
    } else {
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.DOUBLE);
      owner.doubleButton.setSelected(true);
    }
  }

  final BasicStokeView owner;
}
