/*
 * Switches to the soft input tab on click. Unless that tab is already selected, it resets the
 * tabs, asks for the keyboard on the style view, runs onSoftInputShown, selects the tab and shows
 * the cursor, which the other tabs hide.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class SoftInputClickListener implements View.OnClickListener {
   final OnlineEditTextView view;

   SoftInputClickListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onClick(View clicked) {
      if(!this.view.softInputTab.isSelected()) {
    	  this.view.resetTabs();
    	  this.view.inputMethodManager.showSoftInput(this.view.styleView, 0);
    	  OnlineEditTextView.onSoftInputShown(this.view);
    	  this.view.softInputTab.setSelected(true);
    	  if(!this.view.styleView.isCursorShown()) {
    		  this.view.styleView.setCursorShown(true);
         }
      }

   }
}
