/*
 * Shows panelTwo and hides the other two panels. The layout stored as third becomes selected with
 * the darker 233 grey, and first and second are deselected with 250 grey.
 */
package org.cyvirix.instatextview.online;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

final class TabTwoClickListener implements View.OnClickListener {
   final OnlineEditTextView view;
   private final LinearLayout second;
   private final LinearLayout first;
   private final LinearLayout third;

   TabTwoClickListener(OnlineEditTextView editView, LinearLayout third, LinearLayout first, LinearLayout second) {
      this.view = editView;
      this.third = third;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View clicked) {
	   // Selection and background change together, so after each click exactly one of the three
	   // layouts looks active.
	   this.third.setSelected(true);
	   this.first.setSelected(false);
	   this.second.setSelected(false);
	   this.view.panelOne.setVisibility(View.INVISIBLE);
	   this.view.panelTwo.setVisibility(View.VISIBLE);
	   this.view.panelThree.setVisibility(View.INVISIBLE);
	   this.second.setBackgroundColor(Color.rgb(250, 250, 250));
	   this.first.setBackgroundColor(Color.rgb(250, 250, 250));
	   this.third.setBackgroundColor(Color.rgb(233, 233, 233));
   }
}
