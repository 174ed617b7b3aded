/*
 * Second brush-style button. Only when a splash view exists does it set brush size 2, reset the
 * style selection and highlight this button; otherwise the click is ignored.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

import com.miribex.squaremakerrp.R;

final class ColorSplashPaintStyle2Listener implements View.OnClickListener {

	private final ColorSplashActivity activity;

	ColorSplashPaintStyle2Listener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}
	
	public final void onClick(View v) {
		if(activity.colorSplashView != null) {
			activity.colorSplashView.setBrushSize(2);
			activity.resetPaintStyleSelection();
			activity.findViewById(R.id.color_splash_paint_style2).setSelected(true);
		}
	}

}
