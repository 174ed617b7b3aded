/*
 * Toggles the RIGHT_BOTTOM shadow effect on the owner's text view. A click while RIGHT_BOTTOM is
 * active resets the effect to NONE, and any other click selects RIGHT_BOTTOM and this button.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class RightBottomClickListener
  implements View.OnClickListener
{

  RightBottomClickListener(BasicShadowView view)
  {
  	owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The owner's shadow selection is reset before this button's own state is set.
    owner.clearShadowSelection();
    if (owner.textFixedView.getTextEffect() == ShadowType.RIGHT_BOTTOM) {
      owner.textFixedView.setTextEffect(ShadowType.NONE);
      owner.rightBottomButton.setSelected(false);
    } else {
      owner.textFixedView.setTextEffect(ShadowType.RIGHT_BOTTOM);
      owner.rightBottomButton.setSelected(true);
    }
  }

  final BasicShadowView owner;
}
