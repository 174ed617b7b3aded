/*
 * Click handler for the collage adjust button that toggles a ViewTemplateAdjust panel in
 * toolbarContainer. When a panel exists, the click drops the reference and calls releaseViews.
 * Otherwise it builds a new panel 80 dip tall and seeds its four sliders from the template view's
 * outer width, inner width, corner radius and rotation. It then attaches a
 * CollageAdjustCallbackListener, adds the panel to the container and slides it up over 200 ms.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.miribex.squaremaker.collage.adjust.ViewTemplateAdjust;
import com.miribex.squaremakerrp.R;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class CollageAdjustClickListener implements View.OnClickListener {

    final SquareActivity activity;

    CollageAdjustClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshToolIcons();
        if (activity.adjustTemplateView != null) {
            // Nulling the field before releaseViews sends the next click down the opening branch.
            activity.adjustTemplateView = null;
            activity.releaseViews();
        } else {
            activity.releaseViews();
            activity.adjustTemplateView = new ViewTemplateAdjust(
                    activity);
            RelativeLayout.LayoutParams adjustParam = (RelativeLayout.LayoutParams) activity.adjustTemplateView
                    .getLayoutParams();

            int height = ScreenInfoUtil.dip2px(activity, 80);
            if (adjustParam == null) {
                adjustParam = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height);
            }
            activity.adjustTemplateView.setLayoutParams(adjustParam);

            // The panel starts one panel-height below its resting place, so it slides up into
            // view.
            TranslateAnimation trans = new TranslateAnimation(0, 0,
                    height, 0);
            trans.setDuration(200);
            activity.adjustTemplateView
                    .setOuterProgress((int) activity.templateView
                            .getOuterWidth());
            activity.adjustTemplateView
                    .setInnerProgress((int) activity.templateView
                            .getInnerWidth());
            activity.adjustTemplateView
                    .setCornerProgress((int) activity.templateView
                            .getCornerRadius());
            // Rotation is shifted by 15 to fit the slider, the reverse of the callback's angle -
            // 15; for example, -15 degrees shows as progress 0.
            activity.adjustTemplateView
                    .setRotationProgress(activity.templateView
                            .getRotationDegree() + 15);
            activity.adjustTemplateView.listener = new CollageAdjustCallbackListener(this);
            if (activity.toolbarContainer
                    .indexOfChild(activity.adjustTemplateView) < 0) {
                activity.toolbarContainer.addView(
                        activity.adjustTemplateView, adjustParam);
            }
            activity.adjustTemplateView.startAnimation(trans);
            SquareActivity.ignoreEvent();
            activity.setToolPressed(R.id.square_collage_adjust);
        }
    }
}
