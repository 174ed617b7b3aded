/*
 * Puts the splash view into its second mode when one exists. The mode reset and the gray-button
 * highlight happen even without a view.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class GrayClickListener implements View.OnClickListener{

	final ColorSplashActivity activity;

	GrayClickListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		if(activity.colorSplashView != null) {
			activity.colorSplashView.setModeTwo();
		}
		activity.resetModeSelection();
		activity.findViewById(R.id.color_splash_gray_Linear).setSelected(true);
	}
	
}
