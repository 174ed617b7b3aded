/*
 * Click handler for the centre-alignment button. It sets centred alignment on the owner's text
 * view, selects the centre button and deselects the left and right buttons.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class AlignCenterClickListener
  implements View.OnClickListener
{

  AlignCenterClickListener(BasicShadowView view)
  {
  	owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The alignment is applied before the buttons are updated, and the three button states are set
    // together so the selected button matches the alignment.
    owner.textFixedView.setTextAlign(org.cyvirix.lib.text.Alignment.CENTER);
    owner.alignLeftButton.setSelected(false);
    owner.alignCenterButton.setSelected(true);
    owner.alignRightButton.setSelected(false);
  }

  final BasicShadowView owner;
}
