/*
 * Hides the share screen's enlarged pictureView when its animation ends. It uses INVISIBLE, so the
 * view keeps its layout space; start and repeat need no action.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;

final class ShareAnimationListener implements Animation.AnimationListener {
    final ShareActivity activity;

    ShareAnimationListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.pictureView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
