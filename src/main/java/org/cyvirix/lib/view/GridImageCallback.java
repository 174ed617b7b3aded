/*
 * Delivers a loaded bitmap to a PhotoGridItemView. When the cell has a GridView, the target
 * ImageView is found by the tag built from the key passed with the bitmap, so a cell retagged for
 * another photo is not updated. Otherwise the bitmap goes straight to the cell's own image.
 */
package org.cyvirix.lib.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.cyvirix.lib.imageloader.ImageLoadListener;

final class GridImageCallback implements ImageLoadListener {
	final PhotoGridItemView owner;

	GridImageCallback(PhotoGridItemView griditemview) {
		owner = griditemview;
	}

	@Override
	public final void onImageLoaded(Bitmap bitmap, String s) {
		if (owner.gridView != null) {
			ImageView imageView = (ImageView) owner.gridView
					.findViewWithTag((new StringBuilder("GridViewImageView"))
							.append(s).toString());
			if (bitmap != null && !bitmap.isRecycled() && imageView != null) {
				imageView.setImageBitmap(bitmap);
			} else if (bitmap != null) {
				bitmap.isRecycled();
			}
		} else {
			owner.imageView.setImageBitmap(bitmap);
		}
	}
}
