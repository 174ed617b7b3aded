/*
 * Runnable that sets the given target view to VISIBLE when it runs. When posted to a handler, the
 * change happens later on that handler's thread.
 */
package org.cyvirix.instatextview.edit;

import android.view.View;

final class ShowViewRunnable
  implements Runnable
{
  final EditTextView editView;
  private final View target;

  ShowViewRunnable(EditTextView editView, View target)
  {
    this.editView = editView;
    this.target = target;
  }

  public final void run()
  {
    this.target.setVisibility(View.VISIBLE);
  }
}
