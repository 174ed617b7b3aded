/*
 * Drives the pointer and preview while a finger moves over the splash image. Each move centers the
 * pointer on the touch point and shows the pointer and preview if hidden. The preview slides down
 * when the pointer enters the top-left corner and back up when it nears the bottom-left.
 * isTopPosition keeps each slide from repeating. Releasing hides both and puts the preview back at
 * the top.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

final class PointerTouchHandler implements PointerTouchListener {
    final ColorSplashView splashView;

    PointerTouchHandler(ColorSplashView colorSplashView) {
        splashView = colorSplashView;
    }

	@Override
	public void onPointerUp() {
		// Clearing the fill-after animation returns the preview to its resting place. That is why
		// isTopPosition can simply be set back to true.
		splashView.previewImageView.clearAnimation();
		splashView.pointerView.setVisibility(View.INVISIBLE);
		splashView.previewImageView.setVisibility(View.INVISIBLE);
		splashView.pointerVisible = false;
		if(!splashView.isTopPosition) {									
			splashView.isTopPosition = true;
		}	
	}

	@Override
	public void onPointerMove(PointF xy) {
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) splashView.pointerView.getLayoutParams();
		// Subtracting half of pointerSize centers the pointer on the finger. For example, a touch
		// at (200,300) with size 30 gives margins (185,285).
		layoutParams.topMargin = (int) (xy.y - splashView.pointerSize / 2);
		layoutParams.leftMargin = (int) (xy.x - splashView.pointerSize/2);								
		if(splashView.pointerVisible == false) {
			splashView.pointerView.setVisibility(View.VISIBLE);
			splashView.previewImageView.setVisibility(View.VISIBLE);
			splashView.pointerVisible = true;
		}				
		// The corner zone is the 100-dip preview plus 50 px. At density 2 that is 250 px.
		int canvasRadius = ScreenInfoUtil.dip2px(splashView.context, 100) + 50;				
		// The pointer's top-left falls in the corner square the preview occupies. The slide
		// happens only once, while the preview is still at the top.
		if(xy.x - splashView.pointerSize / 2 <= canvasRadius && xy.y - splashView.pointerSize / 2 <= canvasRadius) {
			if(splashView.isTopPosition) {						
				ColorSplashView.slidePreviewDown(splashView);
				splashView.isTopPosition = false;
			}
		}else if(xy.x - splashView.pointerSize / 2 <= canvasRadius && xy.y + splashView.pointerSize / 2>= splashView.screenWidth - canvasRadius) {
			if(!splashView.isTopPosition) {					
				ColorSplashView.slidePreviewUp(splashView);
				splashView.isTopPosition = true;
			}					
		}
		
		// Applied after the slide checks, and on every move, even when no slide starts.
		splashView.pointerView.setLayoutParams(layoutParams);
					
	}
}
