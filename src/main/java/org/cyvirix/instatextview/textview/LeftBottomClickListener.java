/*
 * Toggles the LEFT_BOTTOM shadow effect on the owner's text view. A click while LEFT_BOTTOM is
 * active resets the effect to NONE, and any other click selects LEFT_BOTTOM and this button.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class LeftBottomClickListener
  implements View.OnClickListener
{

	
  LeftBottomClickListener(BasicShadowView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The owner's shadow selection is reset before this button's own state is set.
    owner.clearShadowSelection();
    if (owner.textFixedView.getTextEffect() == ShadowType.LEFT_BOTTOM) {
      owner.textFixedView.setTextEffect(ShadowType.NONE);
      owner.leftBottomButton.setSelected(false);
    } else {
      owner.textFixedView.setTextEffect(ShadowType.LEFT_BOTTOM);
      owner.leftBottomButton.setSelected(true);
    }
  }

  final BasicShadowView owner;
}
