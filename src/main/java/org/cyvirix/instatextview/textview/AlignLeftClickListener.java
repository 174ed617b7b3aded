/*
 * Click handler for the left-alignment button. It sets left alignment on the owner's text view,
 * selects the left button and deselects the centre and right buttons.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class AlignLeftClickListener
  implements View.OnClickListener
{

	  AlignLeftClickListener(BasicShadowView view)
	  {
	    owner = view;
	  }

	  @Override
	  public final void onClick(View view)
	  {
	    // The three setSelected calls below keep exactly one alignment button selected after this
	    // click.
	    owner.textFixedView.setTextAlign(org.cyvirix.lib.text.Alignment.LEFT);
	    owner.alignLeftButton.setSelected(true);
	    owner.alignCenterButton.setSelected(false);
	    owner.alignRightButton.setSelected(false);
	  }

	  final BasicShadowView owner;
}
