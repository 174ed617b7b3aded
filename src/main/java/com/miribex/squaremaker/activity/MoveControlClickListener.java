/*
 * Enables move-control mode. The flag is set and passed to the splash view only when the view
 * exists, while the mode reset and the move-button highlight always happen.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class MoveControlClickListener implements View.OnClickListener {

	final ColorSplashActivity activity;

	MoveControlClickListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.resetModeSelection();
		if(activity.colorSplashView != null) {
			activity.isMoveControlMode = true;
			activity.colorSplashView.setSplashMode(activity.isMoveControlMode);
		}
		activity.findViewById(R.id.color_splash_moveControl_linear).setSelected(true);
	}
	
}
