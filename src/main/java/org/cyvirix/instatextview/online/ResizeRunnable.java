/*
 * Applies a measured content size to the edit view while the keyboard is in use and gives the rest
 * of the window height to the input layout.
 */
package org.cyvirix.instatextview.online;

import android.view.View;
import android.widget.LinearLayout;

final class ResizeRunnable implements Runnable {
   final OnlineEditTextView view;
   private final int width;
   private final int height;

   ResizeRunnable(OnlineEditTextView editView, int width, int height) {
      this.view = editView;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void run() {
      // Does nothing unless an input method manager exists, editing is on and the input method is
      // active.
      if(this.view.inputMethodManager != null && this.view.editing && this.view.inputMethodManager.isActive()) {
         LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(this.width, this.height);
         this.view.contentView.setLayoutParams(contentParams);
         // Example: a window of 1920 with content of 1200 leaves 720 for the input layout. A
         // result of 0 with the keyboard marked open and the view visible calls hideEditor.
         int remaining = this.view.windowHeight - this.height;
         if(this.view.keyboardOpen && this.view.getVisibility() == View.VISIBLE && remaining == 0) {
            this.view.hideEditor();
         }

         // If the keyboard is not yet marked open, onKeyboardShown runs before the input layout is
         // sized.
         if(!this.view.keyboardOpen) {
        	OnlineEditTextView.onKeyboardShown(this.view);
         }

         LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(this.width, remaining);
         this.view.inputLayout.setLayoutParams(inputParams);
      }

   }
}
