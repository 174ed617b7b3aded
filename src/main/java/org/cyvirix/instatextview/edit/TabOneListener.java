/*
 * Click handler for the first of three tabs. It selects the first tab and deselects the other two,
 * then shows firstPanel and sets secondPanel and thirdPanel to INVISIBLE.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

final class TabOneListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabOneListener(EditTextView editView, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab)
  {
    this.editView = editView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  public final void onClick(View view)
  {
    this.firstTab.setSelected(true);
    this.secondTab.setSelected(false);
    this.thirdTab.setSelected(false);
    // INVISIBLE keeps the hidden panels' layout space, unlike GONE, so switching tabs does not
    // change the container's size.
    this.editView.thirdPanel.setVisibility(View.INVISIBLE);
    this.editView.firstPanel.setVisibility(View.VISIBLE);
    this.editView.secondPanel.setVisibility(View.INVISIBLE);
  }
}
