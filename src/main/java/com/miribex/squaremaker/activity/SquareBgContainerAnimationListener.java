/*
 * Tears down the square editor's background picker once its hide animation ends. The container is
 * hidden with INVISIBLE and emptied. Then the bar releases its background and
 * SquareActivity.clearBgBar drops it; the release must come first, while bgBar is still set.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

final class SquareBgContainerAnimationListener implements Animation.AnimationListener {
    final SquareActivity activity;

    SquareBgContainerAnimationListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.findViewById(R.id.square_bg_container).setVisibility(View.INVISIBLE);
        ((FrameLayout) activity.findViewById(R.id.square_bg_container)).removeAllViews();
        if (activity.bgBar != null) {
            activity.bgBar.releaseBackground();
            SquareActivity.clearBgBar(activity);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
