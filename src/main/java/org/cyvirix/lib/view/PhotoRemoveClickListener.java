package org.cyvirix.lib.view;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Removes one thumbnail from the strip and releases its bitmap.
 */
final class PhotoRemoveClickListener implements View.OnClickListener {
	final PhotoChooseScrollView scrollView;
	private final View itemView;

	PhotoRemoveClickListener(PhotoChooseScrollView scrollview, View view) {
		scrollView = scrollview;
		itemView = view;
	}

	@Override
	public final void onClick(View view) {
		PhotoItemHolder photoitemholder = (PhotoItemHolder) scrollView.buttonHolders
				.get(view);
		if (photoitemholder != null) {
			Bitmap bitmap = (Bitmap) scrollView.imageBitmaps
					.get(photoitemholder.imageButton);
			if (bitmap != null) {
				if (photoitemholder.imageButton != null) {
					// The button's image is cleared before the recycle call.
					photoitemholder.imageButton.setImageBitmap(null);
				}
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			scrollView.imageBitmaps.remove(photoitemholder.imageButton);
			scrollView.container.removeView(itemView);
			if (scrollView.scrollListener != null) {
				// Listeners run after the view has left the container, so getPhotoCount already
				// reflects the removal.
				scrollView.scrollListener.onPhotoRemoved();
			}
			scrollView.buttonHolders.remove(view);
		}
	}
}
