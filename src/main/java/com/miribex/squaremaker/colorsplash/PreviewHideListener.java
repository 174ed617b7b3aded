/*
 * The end listener for slidePreviewUp's animation. If the pointer has been lifted by then, it
 * hides the preview and redraws the whole ColorSplashView. Start and repeat do nothing.
 */
package com.miribex.squaremaker.colorsplash;

import android.view.View;
import android.view.animation.Animation;

final class PreviewHideListener implements Animation.AnimationListener {
    final ColorSplashView splashView;

    PreviewHideListener(ColorSplashView view) {
        splashView = view;
    }
    
    @Override
    public final void onAnimationEnd(Animation animation) {
    	if(!splashView.pointerVisible) {
    		splashView.previewImageView.setVisibility(View.INVISIBLE);
    		splashView.invalidate();
        }	
    }
    
    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
    
    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
