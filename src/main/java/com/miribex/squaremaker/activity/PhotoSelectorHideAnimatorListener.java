/*
 * Tears down the photo selector's squaremaker_index frame once a hide animation finishes: all
 * child views are removed and the frame is set to GONE.
 */
package com.miribex.squaremaker.activity;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

final class PhotoSelectorHideAnimatorListener implements Animator.AnimatorListener {
    final PhotoSelectorActivity activity;

    PhotoSelectorHideAnimatorListener(PhotoSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing runs here; a cancelled Animator still calls onAnimationEnd next, so the teardown
     * happens anyway.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        ((FrameLayout) activity.findViewById(R.id.squaremaker_index)).removeAllViews();
        activity.findViewById(R.id.squaremaker_index).setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
