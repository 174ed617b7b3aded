/*
 * Click handler whose onClick takes no action, so clicking its view has no effect.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {

	final ColorSplashActivity activity;

	NoOpClickListener(ColorSplashActivity activity) {
		super();
		this.activity = activity;
	}

	public final void onClick(View v) {
	}

}
