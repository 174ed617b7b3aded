/*
 * Click handler for the first label tab: clears the tab selection through clearTabSelection,
 * selects the first tab, and moves the view pager to page 0 when a pager exists.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class LabelFirstTabClickListener implements View.OnClickListener
{

LabelFirstTabClickListener(OnlineListLabelView labelView)
{
    this.labelView = labelView;
}

    @Override
    public final void onClick(View view)
    {
    	OnlineListLabelView.clearTabSelection(labelView);
        labelView.tabFirst.setSelected(true);
        if(labelView.viewPager != null)
        {
        	labelView.viewPager.setCurrentItem(0);
        }
    }

	final OnlineListLabelView labelView;
}
