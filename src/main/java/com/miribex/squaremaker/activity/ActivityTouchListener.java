/*
 * On every touch of its view, calls SquareActivity.hideBottomBars for the owning activity and
 * returns false, so the view still handles the event itself.
 */
package com.miribex.squaremaker.activity;

import android.view.MotionEvent;
import android.view.View;

final class ActivityTouchListener implements View.OnTouchListener {

    final SquareActivity activity;

    ActivityTouchListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        SquareActivity.hideBottomBars(activity);
        return false;
    }
}
