/*
 * Deferred task that makes the given target view visible; the edit view it also holds is not used
 * in run.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class ShowViewRunnable implements Runnable {
   final OnlineEditTextView view;
   private final View searchView;

   ShowViewRunnable(OnlineEditTextView editView, View target) {
      this.view = editView;
      this.searchView = target;
   }

   @Override
   public final void run() {
      this.searchView.setVisibility(View.VISIBLE);
   }
}
