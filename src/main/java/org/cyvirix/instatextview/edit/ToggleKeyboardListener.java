/*
 * Click handler for the keyboard toggle. When the keyboard is enabled and its button is selected,
 * it calls hidePanels and simulates a click on the done button. Otherwise it passes the text
 * view's current drawer to applyDrawer.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class ToggleKeyboardListener
  implements View.OnClickListener
{
  final EditTextView editView;

  ToggleKeyboardListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onClick(View view)
  {
    if ((this.editView.keyboardEnabled) && (this.editView.keyboardButton.isSelected()))
    {
      this.editView.hidePanels();
      this.editView.doneButton.performClick();
    }
    else
    {
      this.editView.applyDrawer(this.editView.textView.getTextDrawer());
    }
  }
}
