/*
 * Zooms the saved image on the share screen from the small preview to the centered full square. A
 * click while animating only calls checkShowPanel. Otherwise it may decode the image, runs a 500
 * ms combined scale and move, and sets animating.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import org.cyvirix.lib.bitmap.BitmapDecoder;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class ShareImageZoomClickListener implements View.OnClickListener {
    final ShareActivity activity;

    private ShareImageZoomClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    ShareImageZoomClickListener(ShareActivity activity, byte marker) {
        this(activity);
    }

    @Override
    public final void onClick(View v) {
        if (activity.animating) {
            activity.checkShowPanel();
        } else {
            // canShare allows one decode: the first zoom recycles the old bitmap and decodes
            // imageUri at squareSize.
            if (activity.canShare) {
                activity.canShare = false;
                if (activity.bitmap != null && !activity.bitmap.isRecycled()) {
                    // Cleared first so the view never draws a recycled bitmap.
                    activity.topPreviewView.setImageBitmap(null);
                    activity.bitmap.recycle();
                }
                activity.bitmap = BitmapDecoder.decodeUri(this.activity, activity.imageUri, activity.squareSize);
                activity.topPreviewView.setImageBitmap(activity.bitmap);
                activity.pictureView.setImageBitmap(activity.bitmap);
            }
            // previewOffset 120 and squareSize 720 give a start scale of 0.1667, growing to 1.
            float scale = this.activity.previewOffset * 1.0F / this.activity.squareSize * 1.0F;
            Animation scaleAnimation = new ScaleAnimation(scale, 1.0F, scale, 1.0F);
            scaleAnimation.setDuration(500L);
            // These are the margins that center the square: a 1080-pixel width with squareSize 720
            // gives xOffset 180.
            float xOffset = (ScreenInfoUtil.screenWidth(activity) - this.activity.squareSize) / 2.0F;
            float yOffset = (ScreenInfoUtil.screenHeight(activity) - this.activity.squareSize) / 2.0F;
            // The start offset from the view's laid-out position is 60 dp from the screen's left
            // edge minus xOffset, and likewise 10 dp from the top for y.
            float prevX = ScreenInfoUtil.dip2px(activity, 60.0F) - xOffset;
            float prevY = ScreenInfoUtil.dip2px(activity, 10.0F) - yOffset;
            Animation translateAnimation = new TranslateAnimation(prevX, 0.0F, prevY, 0.0F);
            translateAnimation.setDuration(500L);
            AnimationSet set = new AnimationSet(true);
            set.addAnimation(scaleAnimation);
            set.addAnimation(translateAnimation);
            set.setFillAfter(true);
            activity.pictureView.startAnimation(set);
            activity.pictureView.setVisibility(View.VISIBLE);
            activity.animating = true;
        }
    }
}
