/*
 * Click handler that empties an ImageView and drops it from layout by clearing its bitmap and
 * setting visibility to GONE.
 */
package com.miribex.squaremaker.activity;

import android.view.View;
import android.widget.ImageView;

final class ClearImageClickListener implements View.OnClickListener {

	final ColorSplashActivity activity;
	
	private final ImageView imageView;

	ClearImageClickListener(ColorSplashActivity activity, ImageView imageView) {
		super();
		this.activity = activity;
		this.imageView = imageView;
	}

	public final void onClick(View v) {
		imageView.setImageBitmap(null);
		imageView.setVisibility(View.GONE);
	}
}
