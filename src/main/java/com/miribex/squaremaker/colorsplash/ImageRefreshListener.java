/*
 * The end listener for slidePreviewDown's animation. If the pointer was lifted before the slide
 * finished, it hides the preview and redraws the splash image view. Start and repeat do nothing.
 */
package com.miribex.squaremaker.colorsplash;

import android.view.View;
import android.view.animation.Animation;

final class ImageRefreshListener implements Animation.AnimationListener {
    final ColorSplashView splashView;

    ImageRefreshListener(ColorSplashView view) {
        splashView = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    	if(!splashView.pointerVisible) {
    		splashView.previewImageView.setVisibility(View.INVISIBLE);
    		splashView.splashImageView.invalidate();								
    	}						
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {}
    
    @Override
    public final void onAnimationStart(Animation animation) {}
}
