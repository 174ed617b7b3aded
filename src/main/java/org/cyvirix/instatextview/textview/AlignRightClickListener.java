/*
 * Click handler for the right-alignment button. It sets right alignment on the owner's text view,
 * selects the right button and deselects the left and centre buttons.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class AlignRightClickListener
  implements View.OnClickListener
{

  AlignRightClickListener(BasicShadowView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // The three setSelected calls below keep exactly one alignment button selected after this
    // click.
    owner.textFixedView.setTextAlign(org.cyvirix.lib.text.Alignment.RIGHT);
    owner.alignLeftButton.setSelected(false);
    owner.alignCenterButton.setSelected(false);
    owner.alignRightButton.setSelected(true);
  }

  final BasicShadowView owner;
}
