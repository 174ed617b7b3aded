/*
 * Selects the third tab and moves the pager to page 2; the page change listener reapplies the same
 * highlight.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

final class ThirdTabClick implements View.OnClickListener {
    final ListLabelView listLabelView;

    ThirdTabClick(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    @Override
    public final void onClick(View v) {
        // Clearing all three first leaves only the third tab selected.
        this.listLabelView.firstTab.setSelected(false);
        this.listLabelView.secondTab.setSelected(false);
        this.listLabelView.thirdTab.setSelected(false);
        this.listLabelView.thirdTab.setSelected(true);
        if (this.listLabelView.viewPager != null) {
            this.listLabelView.viewPager.setCurrentItem(2);
        }
    }
}
