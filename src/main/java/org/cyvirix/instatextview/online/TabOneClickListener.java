/*
 * Shows panelOne and hides the other two panels. Of the three tab layouts, it selects the one
 * stored as second and gives it the darker 233 grey, while first and third are deselected and set
 * to 250 grey.
 */
package org.cyvirix.instatextview.online;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

final class TabOneClickListener implements View.OnClickListener {
   final OnlineEditTextView view;
   private final LinearLayout second;
   private final LinearLayout first;
   private final LinearLayout third;

   /**
    * Arguments arrive as third, first, second, the same order the other two tab listeners use, so
    * every call site must pass the layouts in that order.
    */
   TabOneClickListener(OnlineEditTextView editView, LinearLayout third, LinearLayout first, LinearLayout second) {
      this.view = editView;
      this.third = third;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View clicked) {
	   this.third.setSelected(false);
	   this.first.setSelected(false);
	   this.second.setSelected(true);
	   this.view.panelOne.setVisibility(View.VISIBLE);
	   this.view.panelTwo.setVisibility(View.INVISIBLE);
	   this.view.panelThree.setVisibility(View.INVISIBLE);
	   this.second.setBackgroundColor(Color.rgb(233, 233, 233));
	   this.third.setBackgroundColor(Color.rgb(250, 250, 250));
	   this.first.setBackgroundColor(Color.rgb(250, 250, 250));
   }
}
