/*
 * Toggles the LEFT_TOP shadow effect on the owner's text view. A click while LEFT_TOP is active
 * resets the effect to NONE, and any other click selects LEFT_TOP and this button.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

import org.cyvirix.lib.text.ShadowType;

final class LeftTopClickListener
  implements View.OnClickListener
{

	LeftTopClickListener(BasicShadowView view)
	{
		owner = view;
	}

	@Override
	public final void onClick(View view)
	{
		// The owner's shadow selection is reset before this button's own state is set.
		owner.clearShadowSelection();
		if (owner.textFixedView.getTextEffect() == ShadowType.LEFT_TOP) {
			owner.leftTopButton.setSelected(false);
			owner.textFixedView.setTextEffect(ShadowType.NONE);
		} else {
			owner.textFixedView.setTextEffect(ShadowType.LEFT_TOP);
			owner.leftTopButton.setSelected(true);
		}
	}

	final BasicShadowView owner;
}
