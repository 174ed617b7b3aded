/*
 * Timer task that flips the cursor's blink flag once per period and, while the cursor is visible,
 * asks the view to redraw.
 */
package org.cyvirix.instatextview.edit;

import java.util.TimerTask;

final class BlinkTask extends TimerTask
{
  final TextCursor cursor;

  BlinkTask(TextCursor cursor)
  {
    super();
    this.cursor = cursor;
  }

  public final void run()
  {
    TextCursor toggled = this.cursor;
    toggled.blinkOn = (!toggled.blinkOn);
    // The task runs on the Timer's own thread, so the redraw is posted through the view's handler.
    // While the cursor is hidden, the flag still flips but no redraw is posted.
    if (this.cursor.cursorVisible) this.cursor.textView.getHandler().post(new BlinkInvalidator(this));
  }
}
