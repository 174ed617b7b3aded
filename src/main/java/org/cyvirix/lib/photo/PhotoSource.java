package org.cyvirix.lib.photo;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The photos found on the device, and the same photos grouped by folder (bucket) in the order the
 * folders first appear.
 */
public class PhotoSource {
	/**
	 * Size handed to PhotoItem.getThumbnail for folder covers.
	 */
	static final int FOLDER_THUMBNAIL_SIZE = 120;
	/**
	 * One thread shared by every source, so covers decode one at a time in request order.
	 */
	private static final ExecutorService thumbnailExecutor = Executors.newSingleThreadExecutor();
	private final List items;
	/**
	 * LinkedHashMap keeps the folders in the order their first photo appears in items.
	 */
	private final Map groups = new LinkedHashMap();

	PhotoSource(List items) {
		this.items = items;
		for (int i = 0; i < items.size(); i++) {
			PhotoItem item = (PhotoItem) items.get(i);
			List group = (List) groups.get(item.getFolderId());
			if (group == null) {
				group = new ArrayList();
				groups.put(item.getFolderId(), group);
			}
			group.add(item);
		}
	}

	public List getItems() {
		return items;
	}

	public List getPhotoGroups() {
		// A new list on each call; the groups inside it are the same lists this source keeps.
		return new ArrayList(groups.values());
	}

	/**
	 * Decodes the cover of the folder (its first photo) off the UI thread and hands it to the
	 * listener on the UI thread; nothing is decoded or delivered while loading is stopped.
	 */
	public void loadFolderThumbnail(String folderId, final PhotoLoadListener listener) {
		List group = (List) groups.get(folderId);
		if (group == null || group.isEmpty()) {
			return;
		}
		final PhotoItem cover = (PhotoItem) group.get(0);
		// Bound to the main looper whatever thread calls this, so delivery is always on the UI
		// thread.
		final Handler handler = new Handler(Looper.getMainLooper());
		thumbnailExecutor.execute(new Runnable() {
			public void run() {
				// Checked before decoding and again before delivery, because a stop may come in
				// between.
				if (!PhotoLoadControl.running) {
					return;
				}
				final Bitmap bitmap = cover.getThumbnail(null, FOLDER_THUMBNAIL_SIZE);
				handler.post(new Runnable() {
					public void run() {
						if (PhotoLoadControl.running) {
							listener.onPhotoLoaded(bitmap, cover);
						}
					}
				});
			}
		});
	}
}
