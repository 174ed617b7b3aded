/*
 * Drives the splash view's size pointer from a seek bar: each change resizes and shows it, and
 * ending the drag hides it.
 */
package com.miribex.squaremaker.activity;

import android.widget.SeekBar;

final class ColorSplashSeekBarListener implements SeekBar.OnSeekBarChangeListener {

	final ColorSplashActivity activity;

	ColorSplashSeekBarListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	public final void onStopTrackingTouch(SeekBar seekBar) {
		if (activity.colorSplashView != null) {
			activity.colorSplashView.hidePointer();
		}
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (activity.colorSplashView != null) {
			// Size is offset by 10, so progress 0 gives 10 and progress 40 gives 50.
			activity.colorSplashView.setPointerSize(progress + 10);
			activity.colorSplashView.showPointer();
		}
	}
}
