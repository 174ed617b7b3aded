/*
 * Click handler for the keyboard button. If the button is already selected, it does nothing.
 * Otherwise it calls hidePanels, asks the input method manager to show the soft keyboard for the
 * text view, notifies EditTextView, selects the button and shows the cursor if it was hidden.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class InputToggleListener
  implements View.OnClickListener
{
  final EditTextView editView;

  InputToggleListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onClick(View view)
  {
    if (this.editView.keyboardButton.isSelected()) return;
    this.editView.hidePanels();
    this.editView.inputMethodManager.showSoftInput(this.editView.textView, 0);
    EditTextView.onSoftInputShown(this.editView);
    this.editView.keyboardButton.setSelected(true);
    if (!this.editView.textView.isCursorShown()) {
      this.editView.textView.setCursorShown(true);
    }
  }
}
