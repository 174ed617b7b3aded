/*
 * Adapter that lists photo folders from a PhotoSource, one row per group. Each group is a list of
 * PhotoItems, and its first element supplies the folder id and name. getView fills a new or
 * recycled row and shows a cached thumbnail when bitmapCache has the folder id; otherwise it asks
 * the source to load one through a PhotoFolderImageCallback. Every ViewHolder ever created is kept
 * in holders, so recycleBitmaps can free their bitmaps along with the cached ones. groups is set
 * only in setSource, so setSource must run before the adapter is queried.
 */
package org.cyvirix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.cyvirix.lib.dropdown.LayoutIds;
import org.cyvirix.lib.dropdown.ViewIds;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.photo.PhotoSource;

public final class PhotoFolderAdapter extends BaseAdapter {
	private Context context;
	ListView listView;
	PhotoSource source;
	/**
	 * Maps folder id to thumbnail; PhotoFolderImageCallback fills it and recycleBitmaps empties
	 * it.
	 */
	HashMap bitmapCache = new HashMap();
	List groups;
	private LayoutInflater inflater;
	/**
	 * Gains one entry per inflated row and is never trimmed.
	 */
	private List holders = new ArrayList();

	public PhotoFolderAdapter(Context context1) {
		context = context1;
		inflater = LayoutInflater.from(context1);
	}

	public String getPhotoPath(int i) {
		// Every group must be non-empty, since its first item is read; this returns the folder
		// name.
		return ((PhotoItem) ((List) groups.get(i)).get(0)).getFolderName();
	}

	public void recycleBitmaps() {
		int i = 0;
		do {
			if (i >= holders.size())
				break;
			ViewHolder holder = (ViewHolder) holders.get(i);
			// The image is cleared before recycling, so the row cannot draw a freed bitmap.
			holder.image.setImageBitmap(null);
			if (holder.bitmap != null && !holder.bitmap.isRecycled()) {
				holder.bitmap.recycle();
			}
			holder.bitmap = null;
			i++;
		} while (true);
		Iterator iterator = bitmapCache.keySet().iterator();
		// Keys are copied first, because removing from bitmapCache while iterating its key set
		// would throw ConcurrentModificationException.
		List keys = new ArrayList();
		do {
			if (!iterator.hasNext())
				break;
			String s1 = (String) iterator.next();
			// Null or empty keys are not collected, so their bitmaps stay in the cache.
			if (s1 != null && s1.length() != 0) {
				keys.add(s1);
			}
		} while (true);
		for (i = 0; i < keys.size(); i++) {
			String s2 = (String) keys.get(i);
			Bitmap bitmap = (Bitmap) bitmapCache.remove(s2);
			if (bitmap != null && !bitmap.isRecycled())
				bitmap.recycle();
		}

		keys.clear();
	}

	public void setListView(ListView list) {
		listView = list;
	}

	public void setSource(PhotoSource photoSource) {
		source = photoSource;
		groups = photoSource.getPhotoGroups();
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int i) {
		return groups.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The folder id must parse as a long, e.g. "42" gives 42; any other text throws
		// NumberFormatException.
		return Long.parseLong(((PhotoItem) ((List) groups.get(i)).get(0))
				.getFolderId());
	}

	@Override
	public View getView(int i, View view, ViewGroup parent) {
		View view1;
		ViewHolder holder;
		String groupId;
		String path;
		int photoCount;

		if (view == null) {
			holder = new ViewHolder(this);
			view1 = inflater.inflate(LayoutIds.folderItem, null);
			holder.image = (ImageView) view1
					.findViewById(ViewIds.folderImage);
			holder.nameView = (TextView) view1
					.findViewById(ViewIds.folderName);
			holder.countView = (TextView) view1
					.findViewById(ViewIds.folderCount);
			view1.setTag(holder);
			holders.add(holder);
		} else {
			view1 = view;
			holder = (ViewHolder) view.getTag();
		}
		groupId = ((PhotoItem) ((List) groups.get(i)).get(0))
				.getFolderId();
		path = ((PhotoItem) ((List) groups.get(i)).get(0)).getFolderName();
		// This tag lets PhotoFolderImageCallback find the row's image by folder id; a recycled row
		// takes the new id, so a late load for the old folder no longer matches.
		holder.image.setTag((new StringBuilder("PhotoSelector"))
				.append(groupId).toString());
		holder.nameView.setText(path);
		photoCount = ((List) groups.get(i)).size();
		// The count appears in parentheses, e.g. a group of 7 photos shows (7).
		holder.countView.setText((new StringBuilder("(")).append(
				String.valueOf(photoCount)).append(")").toString());
		if (bitmapCache.containsKey(groupId)) {
			holder.image.setImageBitmap(null);
			Bitmap bitmap = (Bitmap) bitmapCache.get(groupId);
			holder.image.setImageBitmap(bitmap);
		} else {
			// The image is blanked first, so a recycled row does not show the previous folder's
			// thumbnail while the new one loads.
			holder.image.setImageBitmap(null);
			PhotoSource photoSource = source;
			Context context1 = context;
			photoSource.loadFolderThumbnail(groupId,
					new PhotoFolderImageCallback(this, holder));
		}
		return view1;
	}
}
