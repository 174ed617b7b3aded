/*
 * Toggles the DASHED style, set through setTextShadow with an UnderlineStyle, on the owner's text
 * view. A click while DASHED is active returns the style to NONE, and any other click selects
 * DASHED.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class DashedStrokeClickListener
  implements View.OnClickListener
{

  DashedStrokeClickListener(BasicStokeView view)
  {
   owner =  view;
  }

  @Override
  public final void onClick(View view)
  {
    if (owner.textFixedView.getTextShadow() == org.cyvirix.lib.text.UnderlineStyle.DASHED) {
      // Both branches clear the stroke selection before setting this button's state, so the button
      // ends up showing the new style.
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.NONE);
      owner.dashedButton.setSelected(false);
    } else {
      owner.clearStrokeSelection();
      owner.textFixedView.setTextShadow(org.cyvirix.lib.text.UnderlineStyle.DASHED);
      owner.dashedButton.setSelected(true);
    }
  }

  final BasicStokeView owner;
}
