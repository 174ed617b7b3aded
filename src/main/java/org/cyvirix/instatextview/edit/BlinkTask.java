package org.cyvirix.instatextview.edit;

import java.util.TimerTask;

/**
 * Runs on the timer thread. It toggles the blink phase and posts the redraw to the view's handler,
 * because invalidate must run on the UI thread.
 */
final class BlinkTask extends TimerTask
{
  final TextCursor cursor;

  BlinkTask(TextCursor paramTextCursor)
  {
    super();
    this.cursor = paramTextCursor;
  }

  public final void run()
  {
    TextCursor localTextCursor = this.cursor;
    localTextCursor.blinkOn = (!localTextCursor.blinkOn);
    if (this.cursor.cursorVisible) this.cursor.textView.getHandler().post(new BlinkInvalidator(this));
  }
}
