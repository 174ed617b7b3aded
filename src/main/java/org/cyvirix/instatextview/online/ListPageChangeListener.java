/*
 * Keeps the three tabs of the list label view in step with its pager. Each page selection first
 * calls clearTabSelection, then selects the tab for page 0, 1 or 2; scroll events are ignored.
 */
package org.cyvirix.instatextview.online;

import android.support.v4.view.ViewPager;

final class ListPageChangeListener implements ViewPager.OnPageChangeListener {
   final OnlineListLabelView labelView;

   ListPageChangeListener(OnlineListLabelView labelView) {
      this.labelView = labelView;
   }

   @Override
   public final void onPageSelected(int page) {
	   OnlineListLabelView.clearTabSelection(this.labelView);
      switch(page) {
      case 0:
    	  this.labelView.tabFirst.setSelected(true);
    	  break;
      case 1:
    	  this.labelView.tabSecond.setSelected(true);
    	  break;
      case 2:
    	  this.labelView.tabThird.setSelected(true);
    	  break;
      // For a page above 2, no tab is selected after the clear.
      default:
    	  break;
      }
   }

   @Override
   public final void onPageScrolled(int page, float offset, int offsetPixels) {
   }

   @Override
   public final void onPageScrollStateChanged(int state) {
   }
}
