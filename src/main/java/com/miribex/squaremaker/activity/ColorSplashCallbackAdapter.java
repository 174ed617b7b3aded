/*
 * Routes paint-panel events to ColorSplashActivity. A chosen swatch sets the splash background and
 * selected color, the more-colors button opens a picker seeded with the current color, and OK
 * slides the panel away.
 */
package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.colorsplash.ColorPickerDialog;
import com.miribex.squaremaker.colorsplash.PaintPanelListener;

final class ColorSplashCallbackAdapter implements PaintPanelListener {

	final ColorSplashActivity activity;

	ColorSplashCallbackAdapter(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onMoreColorClicked() {
		// The callback receives this adapter so it can reach the activity and record the picked
		// color.
		new ColorPickerDialog(activity, activity.selectedColor, new ColorPickerCallback(ColorSplashCallbackAdapter.this)).show();
	}

	@Override
	public final void onColorChosen(int color) {
		if (activity.colorSplashView != null) {
			activity.colorSplashView.setSplashBackground(color);
		}
		activity.selectedColor = color;
	}

	@Override
	public final void onOkClicked() {
		activity.slideOutControlPanel();
	}

}
