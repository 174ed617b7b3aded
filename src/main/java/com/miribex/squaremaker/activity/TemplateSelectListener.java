/*
 * Selection listener for the template view. Each selection loads the selected item's adjust values
 * into adjustBar when the bar exists. When needsRefresh is set and filterBar exists, a newly
 * selected view is stored in pendingView and a DelayedTemplateRefresh is posted on the main looper
 * after 100 ms.
 */
package com.miribex.squaremaker.activity;

import android.os.Handler;
import android.view.View;

import com.miribex.squaremaker.collage.view.ViewSelectListener;

final class TemplateSelectListener implements ViewSelectListener {

    final SquareActivity activity;

    TemplateSelectListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewSelected(View view) {
        if (activity.adjustBar != null) {
            activity.adjustBar
                    .setValues(activity.templateView.getSelectedItem().getAdjustValues());
        }
        if (activity.needsRefresh && (activity.filterBar != null)) {
            // Reselecting the same view posts nothing, so repeated selections cause no repeated
            // refresh.
            if (activity.pendingView != view) {
                activity.pendingView = view;
                Handler handler = new Handler(
                        activity.getMainLooper());
                handler.postDelayed(new DelayedTemplateRefresh(this), 100);
            }
        }

    }
}
