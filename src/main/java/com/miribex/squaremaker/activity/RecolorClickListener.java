/*
 * Enters recolor mode and slides the color control panel into the bottom bar. The splash view gets
 * mode three, the panel is added at most once with centered params, and a 200 ms animation moves
 * it up from 110 dp below its place.
 */
package com.miribex.squaremaker.activity;

import android.view.Gravity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import com.miribex.squaremakerrp.R;

final class RecolorClickListener implements View.OnClickListener {

	final ColorSplashActivity activity;

	RecolorClickListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(activity.colorSplashView != null) {
			activity.colorSplashView.setModeThree();
		}
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) activity.controlPanel.getLayoutParams();
		// A panel that has never been attached has no params, so full-width, wrap-height ones are
		// made; any existing params are cast to FrameLayout ones.
		if(layoutParams == null) {
			layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		}
		layoutParams.gravity = Gravity.CENTER;
		// The index check keeps a repeat click from adding the panel again, which would fail
		// because a view can have only one parent.
		if(activity.bottomBar.indexOfChild(activity.controlPanel) < 0) {
			activity.bottomBar.addView(activity.controlPanel, layoutParams);
		}
		int offsetY = com.miribex.squaremaker.common.util.DensityUtil.dip2px(activity, 110.0f);
		TranslateAnimation animation = new TranslateAnimation(0, 0, offsetY, 0);
		animation.setDuration(200);
		activity.controlPanel.startAnimation(animation);
		activity.resetModeSelection();
		activity.findViewById(R.id.color_splash_recolor_linear).setSelected(true);
	}
	
}
