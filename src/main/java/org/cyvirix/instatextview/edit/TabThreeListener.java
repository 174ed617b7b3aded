/*
 * Click handler for the third of three tabs. It selects the third tab and deselects the other two,
 * then shows thirdPanel and sets firstPanel and secondPanel to INVISIBLE.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

final class TabThreeListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabThreeListener(EditTextView editView, LinearLayout firstTab, LinearLayout secondTab, LinearLayout thirdTab)
  {
    this.editView = editView;
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
  }

  public final void onClick(View view)
  {
    this.firstTab.setSelected(false);
    this.secondTab.setSelected(false);
    this.thirdTab.setSelected(true);
    // INVISIBLE keeps the hidden panels' layout space, unlike GONE, so switching tabs does not
    // change the container's size.
    this.editView.thirdPanel.setVisibility(View.VISIBLE);
    this.editView.firstPanel.setVisibility(View.INVISIBLE);
    this.editView.secondPanel.setVisibility(View.INVISIBLE);
  }
}
