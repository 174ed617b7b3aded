/*
 * Shows panelThree and hides panelOne and panelTwo. The layout stored as first becomes the
 * selected tab with the darker 233 grey background, and second and third are deselected with 250
 * grey.
 */
package org.cyvirix.instatextview.online;

import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

final class TabThreeClickListener implements View.OnClickListener {
   final OnlineEditTextView view;
   private final LinearLayout second;
   private final LinearLayout first;
   private final LinearLayout third;

   TabThreeClickListener(OnlineEditTextView editView, LinearLayout third, LinearLayout first, LinearLayout second) {
      this.view = editView;
      this.third = third;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void onClick(View clicked) {
	   // The other two tab listeners follow the same pattern but select second with panelOne and
	   // third with panelTwo.
	   this.third.setSelected(false);
	   this.first.setSelected(true);
	   this.second.setSelected(false);
	   this.view.panelOne.setVisibility(View.INVISIBLE);
	   this.view.panelTwo.setVisibility(View.INVISIBLE);
	   this.view.panelThree.setVisibility(View.VISIBLE);
	   this.second.setBackgroundColor(Color.rgb(250, 250, 250));
	   this.first.setBackgroundColor(Color.rgb(233, 233, 233));
	   this.third.setBackgroundColor(Color.rgb(250, 250, 250));
   }
}
