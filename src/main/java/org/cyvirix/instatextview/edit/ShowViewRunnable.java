package org.cyvirix.instatextview.edit;

import android.view.View;

/**
 * Posted so that the target becomes visible later on the UI thread instead of at once.
 */
final class ShowViewRunnable
  implements Runnable
{
  final EditTextView editView;
  private final View target;

  ShowViewRunnable(EditTextView paramEditTextView, View paramView)
  {
    this.editView = paramEditTextView;
    this.target = paramView;
  }

  public final void run()
  {
    this.target.setVisibility(View.VISIBLE);
  }
}
