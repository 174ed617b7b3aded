/*
 * Click handler for the second of three tabs. It selects the second tab and deselects the other
 * two, then shows secondPanel and sets firstPanel and thirdPanel to INVISIBLE.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

final class TabTwoListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabTwoListener(EditTextView editView, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab)
  {
    this.editView = editView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  public final void onClick(View view)
  {
    this.firstTab.setSelected(false);
    this.secondTab.setSelected(true);
    this.thirdTab.setSelected(false);
    // INVISIBLE keeps the hidden panels' layout space, unlike GONE, so switching tabs does not
    // change the container's size.
    this.editView.thirdPanel.setVisibility(View.INVISIBLE);
    this.editView.firstPanel.setVisibility(View.INVISIBLE);
    this.editView.secondPanel.setVisibility(View.VISIBLE);
  }
}
