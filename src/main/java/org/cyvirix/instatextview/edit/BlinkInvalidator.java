/*
 * Runnable posted by BlinkTask that redraws the cursor's text view on the handler's thread, where
 * invalidate is allowed.
 */
package org.cyvirix.instatextview.edit;

final class BlinkInvalidator
  implements Runnable
{
  final BlinkTask task;

  BlinkInvalidator(BlinkTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    this.task.cursor.textView.invalidate();
  }
}
