/*
 * Runnable that the done handler runs 200 ms after the click when hideAfterEdit is set; it makes
 * the label list visible again and ignores any exception raised.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class ShowLabelListRunnable
    implements Runnable
{
 ShowLabelListRunnable(EditDoneClickListener listener)
  {
    owner = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      owner.editView.listLabelView.setVisibility(View.VISIBLE);
      return;
    }
    catch (Exception exception) { }
  }

  final EditDoneClickListener owner;
}
