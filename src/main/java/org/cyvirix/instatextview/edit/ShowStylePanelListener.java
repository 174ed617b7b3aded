/*
 * Click handler for the style button. If the button is not already selected, it calls hidePanels,
 * opens the style panel through EditTextView.showStylePanel with the current fontTarget and
 * selects the button. It also hides the cursor while the panel is open.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class ShowStylePanelListener
  implements View.OnClickListener
{
  final EditTextView editView;

  ShowStylePanelListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onClick(View view)
  {
    if (this.editView.styleButton.isSelected()) return;
    this.editView.hidePanels();
    EditTextView.showStylePanel(this.editView, this.editView.fontTarget);
    this.editView.styleButton.setSelected(true);
    if (this.editView.textView.isCursorShown()) this.editView.textView.setCursorShown(false);
  }
}
