/*
 * Row holder for PhotoFolderAdapter; bitmap is set by PhotoFolderImageCallback when there is no
 * list view, and recycleBitmaps frees it.
 */
package org.cyvirix.lib.view;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final PhotoFolderAdapter adapter;

	public ImageView image;
	public Bitmap bitmap;
	public TextView nameView;
	public TextView countView;

	ViewHolder(PhotoFolderAdapter adapter) {
		this.adapter = adapter;
	}
}
