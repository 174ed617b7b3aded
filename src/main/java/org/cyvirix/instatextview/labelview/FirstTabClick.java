/*
 * Selects the first tab and moves the label pager to page 0. PageChangeListener applies the same
 * highlight when the page actually changes.
 */
package org.cyvirix.instatextview.labelview;

import android.view.View;

final class FirstTabClick implements View.OnClickListener {
    final ListLabelView listLabelView;

    FirstTabClick(ListLabelView listLabelView) {
        this.listLabelView = listLabelView;
    }

    @Override
    public final void onClick(View v) {
        // Clearing all three first leaves exactly one tab selected.
        this.listLabelView.firstTab.setSelected(false);
        this.listLabelView.secondTab.setSelected(false);
        this.listLabelView.thirdTab.setSelected(false);
        this.listLabelView.firstTab.setSelected(true);

        if (this.listLabelView.viewPager != null)
            this.listLabelView.viewPager.setCurrentItem(0);
    }
}
