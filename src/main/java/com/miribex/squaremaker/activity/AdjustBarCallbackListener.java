/*
 * Adjust bar callback created by AdjustBarClickListener, reaching the activity through that
 * listener's field. A value change shows the number as a message. A new filter group goes to the
 * collage template view when hasCollageAdjust is set, or else to the single-picture sizeView, and
 * either path then calls refreshBitmapView.
 */
package com.miribex.squaremaker.activity;

import org.cyvirix.lib.filter.gpu.father.GPUImageFilterGroup;

import com.miribex.squaremaker.square.adjust.AdjustCallback;

final class AdjustBarCallbackListener implements AdjustCallback {

    final AdjustBarClickListener clickListener;

    AdjustBarCallbackListener(AdjustBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onValueChanged(int i) {
        SquareActivity.showMessage(clickListener.activity, " " + i + " ");
    }

    @Override
    public final void onFilterGroupChanged(GPUImageFilterGroup glFilter) {
        if (clickListener.activity.hasCollageAdjust) {
            if (clickListener.activity.templateView != null) {
                clickListener.activity.templateView.setFilterGroup(glFilter);
                clickListener.activity.templateView.updateFilter();
                clickListener.activity.refreshBitmapView();
            }
        } else {
            if (clickListener.activity.sizeView != null) {
                clickListener.activity.sizeView.setFilter(glFilter);
                clickListener.activity.refreshBitmapView();
                // Only the single-picture path records the adjust effect as used.
                SquareActivity.markEffectUsed(clickListener.activity, EffectType.ADJUSTEFFECT);
            }
        }
    }
}
