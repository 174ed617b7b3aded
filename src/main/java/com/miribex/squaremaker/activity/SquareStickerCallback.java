/*
 * Reacts to the square editor's sticker bar. A bar click slides the bar down by 210 dp over 400 ms
 * and leaves the teardown to SquareSlideAnimationListener at animation end. Picking a sticker
 * loads its bitmap as a MaterialRes and passes it to SquareStickerResourceCallback, which places
 * it.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.miribex.squaremaker.square.sticker.OnStickerBarListener;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.MaterialRes;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class SquareStickerCallback implements OnStickerBarListener {
    final SquareActivity activity;

    SquareStickerCallback(SquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBarClick() {
        int height = ScreenInfoUtil.dip2px(activity, 210.0F);
        TranslateAnimation translateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, height);
        translateAnimation.setDuration(400L);
        translateAnimation.setAnimationListener(new SquareSlideAnimationListener(this));
        // With no bar to animate, the teardown runs at once, so the container is still hidden and
        // ignoreCallback still runs.
        if (activity.stickerBar != null) {
            activity.stickerBar.startAnimation(translateAnimation);
        } else {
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
    }

    /**
     * The cast requires every selected resource to be a MaterialRes.
     */
    @Override
    public final void onStickerSelected(BaseResource resource) {
        ((MaterialRes) resource).loadBitmap(activity, new SquareStickerResourceCallback(this));
    }
}
