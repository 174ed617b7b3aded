/*
 * Animation listener for the background panel's slide-out, which
 * SquareBackgroundListener.onBackClicked starts. When the animation ends, it hides
 * square_bg_container and removes all its children, so the panel is empty once it has slid away.
 * Start and repeat do nothing.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

final class BackgroundAnimationListener implements
        Animation.AnimationListener {

    final SquareBackgroundListener background;

    BackgroundAnimationListener(SquareBackgroundListener activity) {
        this.background = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        background.activity.findViewById(R.id.square_bg_container)
                .setVisibility(View.INVISIBLE);
        ((FrameLayout) background.activity.findViewById(R.id.square_bg_container))
                .removeAllViews();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
