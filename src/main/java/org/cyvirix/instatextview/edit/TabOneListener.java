package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Selects the first tab and shows only the first panel. The others stay INVISIBLE, so their layout
 * space is kept.
 */
final class TabOneListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabOneListener(EditTextView paramEditTextView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3)
  {
    this.editView = paramEditTextView;
    this.firstTab = paramLinearLayout1;
    this.secondTab = paramLinearLayout2;
    this.thirdTab = paramLinearLayout3;
  }

  public final void onClick(View paramView)
  {
    this.firstTab.setSelected(true);
    this.secondTab.setSelected(false);
    this.thirdTab.setSelected(false);
    this.editView.thirdPanel.setVisibility(View.INVISIBLE);
    this.editView.firstPanel.setVisibility(View.VISIBLE);
    this.editView.secondPanel.setVisibility(View.INVISIBLE);
  }
}
