/*
 * Runnable that puts a styled text into the InstaTextView's edit view and then calls
 * InstaTextView.onTextSet with that view, always in that order.
 */
package org.cyvirix.instatextview.textview;

import org.cyvirix.lib.text.StyledText;

 final class TextSetRunnable
    implements Runnable
  {

    TextSetRunnable(InstaTextView instaTextView,StyledText text)
    {
      this.textView = instaTextView;
      this.text = text;
    }

    @Override
    public final void run()
    {
      this.textView.textEditView.setStyledText(this.text);
      InstaTextView.onTextSet(this.textView);
    }

	final InstaTextView textView;
	private final StyledText text;
  }
