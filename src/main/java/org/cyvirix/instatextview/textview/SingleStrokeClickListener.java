/*
 * Toggles the SINGLE style, set through setTextShadow with an UnderlineStyle, on the owner's text
 * view. A click while SINGLE is active returns the style to NONE, and any other click selects
 * SINGLE.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class SingleStrokeClickListener
  implements View.OnClickListener
{

  SingleStrokeClickListener(BasicStokeView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    if (owner.textFixedView.getTextShadow() == org.cyvirix.lib.text.UnderlineStyle.SINGLE) {
      // Both branches clear the stroke selection before setting this button's state, so the button
      // ends up showing the new style.
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.NONE);
      owner.singleButton.setSelected(false);
    } else {
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.SINGLE);
      owner.singleButton.setSelected(true);
    }
  }

  final BasicStokeView owner;
}
