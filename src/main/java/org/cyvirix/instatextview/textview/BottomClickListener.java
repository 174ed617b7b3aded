/*
 * Toggles the BOTTOM shadow effect on the owner's text view. A click while BOTTOM is active resets
 * the effect to NONE, and any other click switches to BOTTOM.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class BottomClickListener
  implements View.OnClickListener
{

  BottomClickListener(BasicShadowView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The owner's shadow selection is reset before this button's own state is set.
    owner.clearShadowSelection();
    if (owner.textFixedView.getTextEffect() == ShadowType.BOTTOM) {
      owner.textFixedView.setTextEffect(ShadowType.NONE);
      owner.bottomButton.setSelected(false);
    } else {
      owner.textFixedView.setTextEffect(ShadowType.BOTTOM);
      owner.bottomButton.setSelected(true);
    }
  }

  final BasicShadowView owner;
}
