/*
 * Click handler that forwards every click on its view to the owning activity's showStickerBar
 * method.
 */
package com.miribex.squaremaker.activity;

import android.view.View;

final class ActionClickListener implements View.OnClickListener{

	ActionClickListener(SquareActivity squareMaker) {
		this.activity = squareMaker;
	}

	@Override
	public void onClick(View v) {
		activity.showStickerBar();
	}

	final SquareActivity activity;
	
}
