/*
 * Click handler for the adjust tool button that toggles the adjust bar inside the activity's
 * toolbarContainer. A click while adjustBar is set resets icons and panels and calls releaseViews.
 * Otherwise it builds a new SquareAdjustBarView and seeds it from the selected collage item's
 * adjust values or from adjustState. It then attaches the shared filterGroup and an
 * AdjustBarCallbackListener, adds the bar to the container, slides it in and marks the adjust
 * button pressed.
 */
package com.miribex.squaremaker.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miribex.squaremaker.square.adjust.SquareAdjustBarView;
import com.miribex.squaremakerrp.R;

final class AdjustBarClickListener implements View.OnClickListener {

    final SquareActivity activity;

    AdjustBarClickListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshToolIcons();
        activity.hideToolPanels();
        // A non-null adjustBar sends this click down the closing branch.
        if (activity.adjustBar != null) {
            activity.releaseViews();
        } else {
            activity.releaseViews();
            activity.adjustBar = new SquareAdjustBarView(activity);
            // In collage mode with no template view, the bar falls back to adjustState, as in
            // single-picture mode.
            if (activity.hasCollageAdjust) {
                if (activity.templateView != null) {
                    activity.adjustBar.setValues(activity.templateView
                            .getSelectedItem().getAdjustValues());
                } else {
                    activity.adjustBar
                            .setValues(activity.adjustState);
                }
            } else {
                activity.adjustBar.setValues(activity.adjustState);
            }
            activity.adjustBar
                    .setFilterGroup(activity.filterGroup);
            activity.adjustBar
                    .setCallback(new AdjustBarCallbackListener(this));
            FrameLayout
                    .LayoutParams adjustParam = (FrameLayout.LayoutParams) activity.adjustBar
                    .getLayoutParams();
            // A newly created view has no layout params, so full width and content height are
            // used.
            if (adjustParam == null) {
                adjustParam = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            adjustParam.gravity = Gravity.CENTER;
            // The index check keeps the bar from being added to the container twice.
            if (activity.toolbarContainer.indexOfChild(activity.adjustBar) < 0) {
                activity.toolbarContainer
                        .addView(activity.adjustBar, adjustParam);
            }
            activity.adjustBar
                    .startAnimation(activity.createShortSlide(95));
            SquareActivity.ignoreEvent();
            activity.setToolPressed(R.id.square_adjust);
        }
    }
}
