/*
 * Deferred task that loads the captured styled text into the insta text view's edit view, then
 * calls showEditTextView to bring that editor up.
 */
package org.cyvirix.instatextview.online;

import org.cyvirix.lib.text.StyledText;

final class ApplyTextRunnable implements Runnable {
   final OnlineInstaTextView view;
   private final StyledText text;

   ApplyTextRunnable(OnlineInstaTextView instaTextView, StyledText text) {
      this.view = instaTextView;
      this.text = text;
   }

   @Override
   public final void run() {
	   this.view.editTextView.setText(this.text);
	   OnlineInstaTextView.showEditTextView(this.view);
   }
}
