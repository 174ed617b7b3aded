package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Selects the second tab and shows only the second panel. The others stay INVISIBLE, so switching
 * tabs never changes the layout height.
 */
final class TabTwoListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabTwoListener(EditTextView paramEditTextView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3)
  {
    this.editView = paramEditTextView;
    this.firstTab = paramLinearLayout1;
    this.secondTab = paramLinearLayout2;
    this.thirdTab = paramLinearLayout3;
  }

  public final void onClick(View paramView)
  {
    this.firstTab.setSelected(false);
    this.secondTab.setSelected(true);
    this.thirdTab.setSelected(false);
    this.editView.thirdPanel.setVisibility(View.INVISIBLE);
    this.editView.firstPanel.setVisibility(View.INVISIBLE);
    this.editView.secondPanel.setVisibility(View.VISIBLE);
  }
}
