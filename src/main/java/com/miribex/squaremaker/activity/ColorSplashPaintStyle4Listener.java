/*
 * Fourth brush-style button. If the splash view exists it sets brush size 4, clears the style
 * selection and selects this button; if not, the click has no effect.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class ColorSplashPaintStyle4Listener implements View.OnClickListener {

	private final ColorSplashActivity activity;

	ColorSplashPaintStyle4Listener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if(activity.colorSplashView != null) {
			activity.colorSplashView.setBrushSize(4);
			activity.resetPaintStyleSelection();
			activity.findViewById(R.id.color_splash_paint_style4).setSelected(true);
		}
	}

}
