/*
 * Toggles the RIGHT_TOP shadow effect on the owner's text view. A click while RIGHT_TOP is active
 * resets the effect to NONE, and any other click selects RIGHT_TOP and this button.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class RightTopClickListener
  implements View.OnClickListener
{

  RightTopClickListener(BasicShadowView view)
  {
  	owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The owner's shadow selection is reset before this button's own state is set.
    owner.clearShadowSelection();
    if (owner.textFixedView.getTextEffect() == ShadowType.RIGHT_TOP) {
      owner.textFixedView.setTextEffect(ShadowType.NONE);
      owner.rightTopButton.setSelected(false);
    } else {
      owner.textFixedView.setTextEffect(ShadowType.RIGHT_TOP);
      owner.rightTopButton.setSelected(true);
    }
  }

  final BasicShadowView owner;
}
