/*
 * Applies value changes from the collage adjust panel to the activity's template view, choosing
 * the setting by cornerType. Types 1 and 2 set one of the two spacings to twice the percent, pass
 * -1 for the other, and re-apply the current rotation. Type 3 converts percent from dip to pixels
 * for the corner radius. Any other type drives the rotation.
 */
package com.miribex.squaremaker.activity;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

import com.miribex.squaremaker.collage.adjust.AdjustListener;

final class CollageAdjustCallbackListener implements AdjustListener {

    final CollageAdjustClickListener clickListener;

    CollageAdjustCallbackListener(CollageAdjustClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onValuesChanged(int cornerType, int percent) {
        clickListener.activity.templateView.clearSelection();
        if (cornerType == 1) {

            clickListener.activity.templateView.setSpacing(-1, percent * 2);
            clickListener.activity.templateView
                    .setRotationDegree(clickListener.activity.templateView
                            .getRotationDegree());
        } else if (cornerType == 2) {
            clickListener.activity.templateView.setSpacing(percent * 2,
                    -1);
            clickListener.activity.templateView
                    .setRotationDegree(clickListener.activity.templateView
                            .getRotationDegree());
        } else if (cornerType == 3) {
            int x = ScreenInfoUtil
                    .dip2px(clickListener.activity, percent);
            clickListener.activity.templateView.setCornerRadius(x);
        } else {
            // values close to the middle snap to zero rotation
            int angle = percent;
            // Example: percent 16 becomes 15 and gives 0 degrees, percent 20 gives 5 degrees, and
            // percent 0 gives -15 degrees.
            if ((percent >= 13) && (percent <= 17)) {
                angle = 15;
            }
            clickListener.activity.templateView.setRotationDegree(angle - 15);
        }

    }

}
