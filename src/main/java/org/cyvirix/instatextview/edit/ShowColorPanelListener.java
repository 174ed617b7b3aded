/*
 * Click handler for the color button. If the button is not already selected, it calls hidePanels,
 * shows the color panel and selects the button. It also hides the cursor while the panel is open.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class ShowColorPanelListener
  implements View.OnClickListener
{
  final EditTextView editView;

  ShowColorPanelListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onClick(View view)
  {
    if (this.editView.colorButton.isSelected()) return;
    this.editView.hidePanels();
    this.editView.colorPanel.setVisibility(View.VISIBLE);
    this.editView.colorButton.setSelected(true);
    if (this.editView.textView.isCursorShown()) this.editView.textView.setCursorShown(false);
  }
}
