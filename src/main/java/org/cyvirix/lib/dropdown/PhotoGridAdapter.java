/*
 * Adapts a list of PhotoItem to grid cells: setPhotos supplies the data and setItemSize the cell
 * size plus the count handed to each load. getView makes or reuses a PhotoGridItemView and starts
 * its thumbnail load, while stop clears the shared loader and every cell, and start lets the next
 * redraw load again.
 */
package org.cyvirix.lib.dropdown;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.imageloader.ImageLoader;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.view.PhotoGridItemView;

/**
 * Square cells of one folder's photos; each cell loads its thumbnail through the shared
 * ImageLoader while the adapter is started.
 */
final class PhotoGridAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Every cell this adapter has created, so stop can clear their images; getView only adds to it
	 * and nothing removes from it.
	 */
	private final List cells = new ArrayList();
	private GridView gridView;
	private List photos = new ArrayList();
	private int itemSize = 90;
	private int visibleCount;
	private boolean stopped = false;

	PhotoGridAdapter(Context context) {
		this.context = context;
	}

	void setGridView(GridView gridView) {
		this.gridView = gridView;
	}

	void setPhotos(List photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	void setItemSize(int size, int visibleCount) {
		this.itemSize = size;
		this.visibleCount = visibleCount;
		notifyDataSetChanged();
	}

	void start() {
		stopped = false;
		notifyDataSetChanged();
	}

	void stop() {
		stopped = true;
		ImageLoader.getInstance().clear();
		for (int i = 0; i < cells.size(); i++) {
			((PhotoGridItemView) cells.get(i)).clearImage();
		}
	}

	@Override
	public int getCount() {
		// A null list from setPhotos counts as empty, so getItem is never reached for it.
		return photos == null ? 0 : photos.size();
	}

	@Override
	public Object getItem(int position) {
		return photos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhotoGridItemView cell = (PhotoGridItemView) convertView;
		if (cell == null) {
			cell = new PhotoGridItemView(context);
			cells.add(cell);
		}
		// Set on reused cells too, since setItemSize may have changed itemSize after the view was
		// made.
		cell.setLayoutParams(new AbsListView.LayoutParams(itemSize, itemSize));
		cell.setGridView(gridView);
		if (!stopped) {
			cell.loadPhoto((PhotoItem) getItem(position), itemSize, visibleCount);
		}
		return cell;
	}
}
