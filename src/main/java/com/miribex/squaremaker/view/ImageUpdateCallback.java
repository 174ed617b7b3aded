/*
 * Takes a finished bitmap and rebuilds SizeView's displayed picture from it. It uses the result or
 * falls back to the source, optionally adds a shadow frame or an edge fade, optionally applies a
 * GPU filter, and finally sets the outcome on pictureView. tempBitmap holds each stage's output,
 * and each replaced stage is recycled unless it is sourceBitmap.
 */
package com.miribex.squaremaker.view;

import android.graphics.Bitmap;

import org.cyvirix.instafilter.GpuFilters;

final class ImageUpdateCallback
  implements BitmapResultListener
{
	ImageUpdateCallback(SizeView sizeView, ProcessCallback callback) {
		view = sizeView;
		this.callback = callback;
	}
  
	@Override
	public final void onFailure() {
	}
  
	@Override
	public final void onSuccess(Bitmap result) {
		Bitmap bitmap = null;
		if (result != null && !result.isRecycled()) {
			bitmap = result;
		} else {
			bitmap = view.sourceBitmap;
		}
		// The picture is reset to null whenever the bitmap changes, and this happens before the
		// old one may be recycled just below.
		if (view.tempBitmap != bitmap) {
			view.pictureView.setPicture(null);
		}
		if (view.tempBitmap != null && !view.tempBitmap.isRecycled() && view.tempBitmap != view.sourceBitmap && view.tempBitmap != bitmap) {
			view.tempBitmap.recycle();
		}
		view.tempBitmap = bitmap;
		if (view.mosaicEnabled) {
			// With no usable temp bitmap the frame is built from the source; if the source is
			// unusable too, tempBitmap stays as it was.
			if (view.tempBitmap == null || view.tempBitmap.isRecycled()) {
				if (view.sourceBitmap != null && !view.sourceBitmap.isRecycled()) {
					view.tempBitmap = SizeView.addShadowFrame(view.sourceBitmap, view.defaultLevel);
				}
			} else {
				Bitmap bitmapSrc = view.tempBitmap;
				int level = view.defaultLevel;
				Bitmap newBm = SizeView.addShadowFrame(bitmapSrc, level);
				if (view.tempBitmap != view.sourceBitmap) {
					view.tempBitmap.recycle();
				}
				view.tempBitmap = newBm;
			}
		} else if (view.mosaicActive) {
			Bitmap newBm = view.tempBitmap;
			int level = view.mosaicRadius;
			Bitmap bitmapSrc = SizeView.createEdgeFadedBitmap(view, newBm);
			view.pictureView.setPicture(null);
			if (bitmapSrc != null) {
				newBm = bitmapSrc;
			}
			if (bitmapSrc != null && !bitmapSrc.isRecycled() && view.tempBitmap != view.sourceBitmap && bitmapSrc != view.tempBitmap) {
				view.tempBitmap.recycle();
			}
			view.tempBitmap = newBm;
		}
		// The filter runs only on a usable bitmap, and the replaced input goes through
		// recycleBitmap unless it is the source.
		if (view.filter != null && view.tempBitmap != null && !view.tempBitmap.isRecycled()) {
			Bitmap filtered = GpuFilters.applyFilter(view.tempBitmap, view.filter);
			if (view.tempBitmap != view.sourceBitmap) {
				view.recycleBitmap(view.tempBitmap);
			}
			view.tempBitmap = filtered;
		}
		view.pictureView.setDebugTag("updateImagePic");
		view.pictureView.setPicture(view.tempBitmap);
	}
  
	final SizeView view;
	private final ProcessCallback callback;
}
