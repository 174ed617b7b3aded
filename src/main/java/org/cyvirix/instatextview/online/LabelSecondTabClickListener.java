/*
 * Click handler for the second label tab: clears the tab selection through clearTabSelection,
 * selects the second tab, and moves the view pager to page 1 when a pager exists.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class LabelSecondTabClickListener implements View.OnClickListener
{
    final OnlineListLabelView labelView;

LabelSecondTabClickListener(OnlineListLabelView view)
{
    labelView = view;
}

    @Override
    public final void onClick(View view)
    {
    	OnlineListLabelView.clearTabSelection(labelView);
        labelView.tabSecond.setSelected(true);
        if(labelView.viewPager != null)
        {
        	labelView.viewPager.setCurrentItem(1);
        }
    }
}
