/*
 * Posted by TemplateSelectListener after 100 ms. It points filterBar at the template view's
 * selected bitmap, refreshes the filters, then selects that cell's filter resource and index so
 * the bar matches the cell.
 */
package com.miribex.squaremaker.activity;

final class DelayedTemplateRefresh implements Runnable {

    final TemplateSelectListener parent;

    DelayedTemplateRefresh(TemplateSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.filterBar
                .setBitmap(parent.activity.templateView.getSelectedBitmap());
        parent.activity.filterBar.refreshFilter();
        parent.activity.filterBar
                .setSelectedFilter(parent.activity.templateView.getSelectedItem()
                        .getFilterRes());
        parent.activity.filterBar
                .selectFilter(parent.activity.templateView.getSelectedItem()
                        .getFilterIndex());
    }
}
