/*
 * Removes one photo from a PhotoChooseScrollView when its remove button is clicked. The clicked
 * view is looked up in buttonHolders. If a holder is found, its thumbnail is detached and
 * recycled, both map entries are dropped, the item view leaves the container, and the removal
 * listener is told.
 */
package org.cyvirix.lib.view;

import android.graphics.Bitmap;
import android.view.View;

final class PhotoRemoveClickListener implements View.OnClickListener {
	final PhotoChooseScrollView scrollView;
	private final View itemView;

	PhotoRemoveClickListener(PhotoChooseScrollView scrollview, View view) {
		scrollView = scrollview;
		itemView = view;
	}

	@Override
	public final void onClick(View view) {
		PhotoItemHolder holder = (PhotoItemHolder) scrollView.buttonHolders
				.get(view);
		// No holder means the maps were already cleared, so the click is ignored.
		if (holder != null) {
			Bitmap bitmap = (Bitmap) scrollView.imageBitmaps
					.get(holder.imageButton);
			if (bitmap != null) {
				if (holder.imageButton != null) {
					holder.imageButton.setImageBitmap(null);
				}
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}
			}
			scrollView.imageBitmaps.remove(holder.imageButton);
			scrollView.container.removeView(itemView);
			// The listener runs after the view is removed, so a count read there already leaves
			// this photo out.
			if (scrollView.scrollListener != null) {
				scrollView.scrollListener.onPhotoRemoved();
			}
			scrollView.buttonHolders.remove(view);
		}
	}
}
