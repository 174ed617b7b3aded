/*
 * Returns to the original mode: it marks the panel as not hidden, sets mode one on any splash view
 * and moves the mode highlight to the original button.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class OriginalClickListener implements View.OnClickListener {

	final ColorSplashActivity activity;

	OriginalClickListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
		activity.isPanelHidden = false;
		if (activity.colorSplashView != null) {
			activity.colorSplashView.setModeOne();
		}
		activity.resetModeSelection();
		activity.findViewById(R.id.color_splash_original_linear).setSelected(true);
	}
}
