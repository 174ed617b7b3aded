/*
 * Switches to the font tab on click. Unless that tab is already selected, it resets the tabs,
 * shows the font panel, selects the tab and hides the style view's text cursor.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class TextStyleClickListener implements View.OnClickListener {
   final OnlineEditTextView view;

   TextStyleClickListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onClick(View clicked) {
      if(!this.view.fontTab.isSelected()) {
    	  this.view.resetTabs();
    	  this.view.fontPanel.setVisibility(View.VISIBLE);
    	  this.view.fontTab.setSelected(true);
    	  if(this.view.styleView.isCursorShown()) {
    		  this.view.styleView.setCursorShown(false);
         }
      }

   }
}
