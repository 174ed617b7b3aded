/*
 * Click handler for the third label tab: clears the tab selection, selects the third tab, and
 * moves the view pager to page 2 when a pager exists.
 */
package org.cyvirix.instatextview.online;

import android.view.View;

final class LabelThirdTabClickListener implements View.OnClickListener
{
    final OnlineListLabelView labelView;

LabelThirdTabClickListener(OnlineListLabelView view)
{
    labelView = view;
}

    @Override
    public final void onClick(View view)
    {
    	OnlineListLabelView.clearTabSelection(labelView);
        labelView.tabThird.setSelected(true);
        if(labelView.viewPager != null)
        {
        	labelView.viewPager.setCurrentItem(2);
        }
    }
}
