/*
 * Delivers a folder thumbnail to PhotoFolderAdapter. When the adapter has a list view, the row
 * image is looked up by the tag built from the folder id, and only when it is found is the bitmap
 * shown and cached under that id. Without a list view, the bitmap goes into the captured
 * ViewHolder, and the holder's previous bitmap is recycled first.
 */
package org.cyvirix.lib.view;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.photo.PhotoLoadListener;

final class PhotoFolderImageCallback implements PhotoLoadListener {
	private final ViewHolder holder;
	final PhotoFolderAdapter adapter;

	PhotoFolderImageCallback(PhotoFolderAdapter adapter, ViewHolder viewHolder) {
		this.adapter = adapter;
		holder = viewHolder;
	}

	@Override
	public final void onPhotoLoaded(Bitmap bitmap, PhotoItem photo) {
		if (adapter.listView != null) {
			ImageView imageView = (ImageView) adapter.listView
					.findViewWithTag((new StringBuilder("PhotoSelector"))
							.append(photo.getFolderId()).toString());
			// A bitmap whose row has been reused or scrolled away is neither shown nor cached.
			if (bitmap != null && !bitmap.isRecycled() && imageView != null) {
				imageView.setImageBitmap(bitmap);
				adapter.bitmapCache.put(photo.getFolderId(), bitmap);
			} else if (bitmap != null) {
				bitmap.isRecycled();
			}
		} else {
			// The old image is detached before its bitmap is recycled, so it is never drawn after
			// being freed.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = bitmap;
			holder.image.setImageBitmap(holder.bitmap);
			holder.image.setImageBitmap(bitmap);
		}
	}
}
