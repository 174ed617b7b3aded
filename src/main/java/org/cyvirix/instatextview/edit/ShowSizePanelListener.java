/*
 * Click handler for the size button. If the button is not already selected, it calls hidePanels,
 * shows the size panel and selects the button. It also hides the cursor while the panel is open.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class ShowSizePanelListener
  implements View.OnClickListener
{
  final EditTextView editView;

  ShowSizePanelListener(EditTextView editView)
  {
    this.editView = editView;
  }

  public final void onClick(View view)
  {
    if (this.editView.sizeButton.isSelected()) return;
    this.editView.hidePanels();
    this.editView.sizePanel.setVisibility(View.VISIBLE);
    this.editView.sizeButton.setSelected(true);
    if (this.editView.textView.isCursorShown()) this.editView.textView.setCursorShown(false);
  }
}
