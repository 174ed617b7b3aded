/*
 * Cleans up the square editor's sticker picker when its hide animation ends. The container is
 * emptied and set INVISIBLE, and the bar is released and cleared through
 * SquareActivity.clearStickerBar. Each of these steps is skipped on null, but
 * SquareActivity.ignoreCallback always runs last.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;

final class SquareHideAnimationListener implements Animation.AnimationListener {
    final SquareActivity activity;

    SquareHideAnimationListener(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        if (activity.stickerContainer != null) {
            activity.stickerContainer.removeAllViews();
            activity.stickerContainer.setVisibility(View.INVISIBLE);
        }
        if (activity.stickerBar != null) {
            activity.stickerBar.release();
            SquareActivity.clearStickerBar(activity);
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
