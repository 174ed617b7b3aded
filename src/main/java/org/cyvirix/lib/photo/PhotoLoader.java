/*
 * Queries the external image table through the content resolver, newest added first, and turns
 * each row into a PhotoItem grouped by PhotoSource; load hands the result to the listener
 * synchronously, while AsyncPhotoLoader calls query from its own thread.
 */
package org.cyvirix.lib.photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads every image row of the media store on the calling thread and reports the photos, or null
 * when there are none.
 */
public class PhotoLoader {
	private static final String[] COLUMNS = { MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
			MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.BUCKET_ID,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.ORIENTATION,
			MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.ImageColumns.DATE_ADDED,
			MediaStore.Images.ImageColumns.DATE_MODIFIED };
	private final Context context;
	private PhotoSourceLoadListener listener;

	public PhotoLoader(Context context, PhotoLoadConfig config) {
		this.context = context;
	}

	public void setListener(PhotoSourceLoadListener listener) {
		this.listener = listener;
	}

	/**
	 * Runs the whole query on the caller's thread, so calling it from the UI thread blocks it for
	 * the full scan.
	 */
	public void load() {
		PhotoSource source = query(context);
		if (listener != null) {
			listener.onPhotosLoaded(source);
		}
	}

	static PhotoSource query(Context context) {
		List items = new ArrayList();
		// The resolver may return a null cursor; that leaves the list empty and the result null.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS,
				null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PhotoItem item = new PhotoItem();
				// Id, path, date and orientation use getColumnIndexOrThrow, so a missing column
				// throws; the bucket columns use getColumnIndex, which gives -1 for a missing
				// column.
				item.setId(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)));
				item.setBucketId(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID)));
				item.setBucketDisplayName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)));
				item.setDataPath(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)));
				item.setDateAdded(cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_ADDED)));
				item.setOrientation(cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.ORIENTATION)));
				items.add(item);
			}
			cursor.close();
		}
		// Null instead of an empty PhotoSource, so listeners must handle null on a device with no
		// images.
		return items.isEmpty() ? null : new PhotoSource(items);
	}
}
