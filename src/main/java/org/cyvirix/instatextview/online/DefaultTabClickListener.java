/*
 * While editing with the soft input tab selected, a click resets the tabs and clicks the confirm
 * button. In every other state it applies the style view's text drawer to the edit view.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class DefaultTabClickListener implements View.OnClickListener {
   final OnlineEditTextView view;

   DefaultTabClickListener(OnlineEditTextView editView) {
      this.view = editView;
   }

   @Override
   public final void onClick(View clicked) {
      if(this.view.editing && this.view.softInputTab.isSelected()) {
    	  this.view.resetTabs();
         this.view.confirmButton.performClick();
      } else {
    	  this.view.applyText(this.view.styleView.getTextDrawer());
      }

   }
}
