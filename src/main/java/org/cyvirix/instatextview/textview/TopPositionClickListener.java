/*
 * Toggles the TOP shadow effect on the owner's text view. A click while TOP is active resets the
 * effect to NONE, and any other click selects TOP and this button.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class TopPositionClickListener
  implements View.OnClickListener
{

  TopPositionClickListener(BasicShadowView view)
  {
  	owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The owner's shadow selection is reset before this button's own state is set.
    owner.clearShadowSelection();
    if (owner.textFixedView.getTextEffect() == ShadowType.TOP) {
      owner.textFixedView.setTextEffect(ShadowType.NONE);
      owner.topButton.setSelected(false);
    } else {
      owner.textFixedView.setTextEffect(ShadowType.TOP);
      owner.topButton.setSelected(true);
    }
  }

  final BasicShadowView owner;
}
