/*
 * Finishes a collage save once the template view delivers its rendered bitmap. It stores the
 * bitmap as the activity's saveBitmap, refreshes the bitmap view, then calls saveResult.
 */
package com.miribex.squaremaker.activity;

import android.graphics.Bitmap;

import com.miribex.squaremaker.collage.view.BitmapCallback;

final class SaveResultCallback implements BitmapCallback {

	SaveResultCallback(SaveClickListener listener) {
		this.saveListener = listener;
	}

	@Override
	public void onBitmapReady(final Bitmap bitmap) {
		saveListener.activity.saveBitmap = bitmap;

		saveListener.activity.refreshBitmapView();
		SquareActivity.saveResult(saveListener.activity);
	}

	final SaveClickListener saveListener;
}
