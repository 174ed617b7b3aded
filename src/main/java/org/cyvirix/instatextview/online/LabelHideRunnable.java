/*
 * Hides the label edit view and, if it is attached to an insta text view, has that view remove its
 * edit views. Any exception during this is caught and dropped.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class LabelHideRunnable implements Runnable {
   final OnlineEditLabelView view;

   LabelHideRunnable(OnlineEditLabelView labelView) {
      this.view = labelView;
   }

   @Override
   public final void run() {
      try {
         this.view.setVisibility(View.INVISIBLE);
         if(this.view.instaTextView != null) {
            this.view.instaTextView.removeEditViews();
         }
      } catch (Exception e) {
      }

   }
}
