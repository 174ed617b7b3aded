/*
 * Switches the edit view to its alignment tab on click. Unless the tab is already selected, it
 * resets the tabs, shows the align panel for the current alignMode, selects the tab and hides the
 * text cursor.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class AlignTabClickListener implements View.OnClickListener {
   final OnlineEditTextView view;

   AlignTabClickListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onClick(View clicked) {
      if(!this.view.alignTab.isSelected()) {
    	  this.view.resetTabs();
    	  OnlineEditTextView.showAlignPanel(this.view, this.view.alignMode);
    	  this.view.alignTab.setSelected(true);
    	  if(this.view.styleView.isCursorShown()) {
    		  this.view.styleView.setCursorShown(false);
         }
      }

   }
}
