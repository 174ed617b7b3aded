/*
 * Switches the edit view to its color tab on click. A click on an already selected tab does
 * nothing; otherwise the tabs are reset, the color panel shown, the tab selected and the cursor
 * hidden.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class ColorTabClickListener implements View.OnClickListener {
   final OnlineEditTextView view;

   ColorTabClickListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onClick(View clicked) {
      if(!this.view.colorTab.isSelected()) {
    	  this.view.resetTabs();
    	  this.view.colorPanel.setVisibility(View.VISIBLE);
    	  this.view.colorTab.setSelected(true);
    	  if(this.view.styleView.isCursorShown()) {
    		  this.view.styleView.setCursorShown(false);
         }
      }

   }
}
