package org.cyvirix.instatextview.edit;

import android.view.View;
import android.widget.LinearLayout;

/**
 * Selects the third tab and shows only the third panel. The other two are set INVISIBLE, not GONE,
 * so the layout size stays the same.
 */
final class TabThreeListener
  implements View.OnClickListener
{
  final EditTextView editView;
  private final LinearLayout firstTab;
  private final LinearLayout secondTab;
  private final LinearLayout thirdTab;

  TabThreeListener(EditTextView paramEditTextView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3)
  {
    this.editView = paramEditTextView;
    this.firstTab = paramLinearLayout1;
    this.secondTab = paramLinearLayout2;
    this.thirdTab = paramLinearLayout3;
  }

  public final void onClick(View paramView)
  {
    this.firstTab.setSelected(false);
    this.secondTab.setSelected(false);
    this.thirdTab.setSelected(true);
    this.editView.thirdPanel.setVisibility(View.VISIBLE);
    this.editView.firstPanel.setVisibility(View.INVISIBLE);
    this.editView.secondPanel.setVisibility(View.INVISIBLE);
  }
}
