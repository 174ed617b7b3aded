/*
 * Receives a mosaic job's result bitmap or an error message.
 */
package com.miribex.squaremaker.widget;

import android.graphics.Bitmap;

public abstract interface MosaicCallback
{
	public abstract void onSuccess(Bitmap result);

	public abstract void onError(String message);
}
