/*
 * Keeps ListLabelView's tab buttons in step with the pager. When a page becomes selected, all
 * three tabs are cleared and the one matching the position is selected; the scroll callbacks are
 * left empty.
 */
package org.cyvirix.instatextview.labelview;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ListLabelView listLabelView;

    PageChangeListener(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    @Override
    public final void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Clearing every tab first means at most one stays highlighted after the switch.
        this.listLabelView.firstTab.setSelected(false);
        this.listLabelView.secondTab.setSelected(false);
        this.listLabelView.thirdTab.setSelected(false);
        // Positions 0 to 2 map to the first, second and third tab, and any other position leaves
        // none selected.
        switch (position) {
            case 0: {
                this.listLabelView.firstTab.setSelected(true);
                break;
            }
            case 1: {
                this.listLabelView.secondTab.setSelected(true);
                break;
            }
            case 2: {
                this.listLabelView.thirdTab.setSelected(true);
                break;
            }
        }
    }
}
