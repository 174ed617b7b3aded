/*
 * Text watcher that passes the whole edited text to the view's inputText after each change. The
 * before-change and on-change callbacks are empty, so only the finished content of each edit is
 * forwarded.
 */
package org.cyvirix.instatextview.edit;

import android.text.Editable;
import android.text.TextWatcher;

final class TextChangeWatcher
  implements TextWatcher
{
  final TextFixedView view;

  TextChangeWatcher(TextFixedView view)
  {
    this.view = view;
  }

  public final void afterTextChanged(Editable text)
  {
    this.view.inputText(text.toString());
  }

  public final void beforeTextChanged(CharSequence text, int start, int count, int after)
  {
  }

  public final void onTextChanged(CharSequence text, int start, int before, int count)
  {
  }
}
