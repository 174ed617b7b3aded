/*
 * Runs the sticker bar teardown when the slide-down started by SquareStickerCallback.onBarClick
 * finishes, reaching the activity through that callback's field. It empties and hides the sticker
 * container, releases and clears the bar, then calls SquareActivity.ignoreCallback. Null checks
 * guard the container and bar steps.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;

final class SquareSlideAnimationListener implements Animation.AnimationListener {
    final SquareStickerCallback parent;

    SquareSlideAnimationListener(SquareStickerCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (parent.activity.stickerContainer != null) {
            parent.activity.stickerContainer.removeAllViews();
            parent.activity.stickerContainer.setVisibility(View.INVISIBLE);
        }
        if (parent.activity.stickerBar != null) {
            parent.activity.stickerBar.release();
            SquareActivity.clearStickerBar(parent.activity);
        }
        SquareActivity.ignoreCallback();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
