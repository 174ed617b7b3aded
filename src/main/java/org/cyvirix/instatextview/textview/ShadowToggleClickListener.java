/*
 * Toggles the text view's clipped flag and mirrors the new value in the shadow button's selection
 * and in the shadow settings view's focusability. The view is then redrawn.
 */
package org.cyvirix.instatextview.textview;

import android.view.View;

final class ShadowToggleClickListener
  implements View.OnClickListener
{

 
  ShadowToggleClickListener(BasicShadowView view)
  {
    owner = view;
  }

  @Override
  public final void onClick(View view)
  {
    // All three states flip together, so after each click the button and the settings view both
    // match isClipped.
    if (owner.textFixedView.isClipped()) {
      owner.textFixedView.setClipped(false);
      owner.shadowButton.setSelected(false);
      owner.shadowSettingsView.setFocusable(false);
    } else {
      owner.textFixedView.setClipped(true);
      owner.shadowButton.setSelected(true);
      owner.shadowSettingsView.setFocusable(true);
    }

    if (owner.textFixedView != null)
      owner.textFixedView.invalidate();
  }

  final BasicShadowView owner;
}
