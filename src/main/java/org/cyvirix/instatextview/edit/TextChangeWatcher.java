package org.cyvirix.instatextview.edit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Mirrors every edit into the text view once the change is complete. The before and during
 * callbacks are ignored.
 */
final class TextChangeWatcher
  implements TextWatcher
{
  final TextFixedView view;

  TextChangeWatcher(TextFixedView paramEditTextView)
  {
    this.view = paramEditTextView;
  }

  public final void afterTextChanged(Editable paramEditable)
  {
    this.view.inputText(paramEditable.toString());
  }

  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }
}
