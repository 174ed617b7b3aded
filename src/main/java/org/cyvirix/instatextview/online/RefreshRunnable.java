/*
 * Runnable posted by the done handler after the edited text is written back; it refreshes the
 * editor's main text view if one is set and drops any exception the refresh throws.
 */
package org.cyvirix.instatextview.online;

final class RefreshRunnable
  implements Runnable
{
  RefreshRunnable(EditDoneClickListener listener)
  {
    owner = listener;
  }

  @Override
  public final void run()
  {
    try
    {
      if (owner.editView.instaTextView != null)
        owner.editView.instaTextView.refresh();
      return;
    }
    catch (Exception exception) { }
  }

  final EditDoneClickListener owner;
}
