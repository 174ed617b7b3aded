/*
 * Grid adapter that shows one page of sticker thumbnails. loadPage copies up to ten resources of a
 * group into items, getView binds each one to a reused cell that holds its decoded bitmap, and
 * clear frees the bitmaps the cells still hold. setContext must run before loadPage or getView,
 * because both use the context and getView also uses the icon size that setContext sets.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.miribex.squaremakerrp.R;

import java.util.ArrayList;
import java.util.List;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.sysutillib.ScreenInfoUtil;
import org.cyvirix.lib.view.image.BorderImageView;

public final class StickerIconAdapter extends BaseAdapter {
	private Context context;
	int iconSize;
	private List items = new ArrayList();
	StickerProvider provider;
	private int pageSize = 10;
	/**
	 * Every holder ever created, so clear can reach bitmaps in cells the list is not currently
	 * showing.
	 */
	private List holders = new ArrayList();

	/**
	 * Sets items to null, after which getCount reports 0.
	 */
	public final void clear() {
		if (items != null) {
			items.clear();
			items = null;
		}

		for (int i = 0; i < holders.size(); i++) {
			StickerViewHolder viewHolder = (StickerViewHolder) holders.get(i);
			viewHolder.imageView.setImageBitmap(null);
			if (viewHolder.bitmap != null && !viewHolder.bitmap.isRecycled()) {
				viewHolder.bitmap.recycle();
			}
			viewHolder.bitmap = null;
		}
		holders.clear();
	}

	public final void loadPage(int page,int group) {

		if(provider == null) {
			provider = new StickerProvider(context);
		}
		StickerListProvider stickerGroup = provider.getGroup(group);
		if(stickerGroup != null) {
			pageSize = 10;
			// Page p covers indices 10p to 10p+9. For a group of 47 stickers, page 4 adds indices
			// 40 to 46 and page 5 adds nothing.
			for (int i = pageSize * page; i < pageSize + pageSize * page; i++) {
				if (i < stickerGroup.getCount()) {
					BaseResource res = stickerGroup.getRes(i);
					items.add(res);
				}
			}
		}
	}

	public final void setContext(Context context) {
		this.context = context;
		// Fixed cell height of 55 dp, converted to pixels for this screen.
		this.iconSize = ScreenInfoUtil.dip2px(context, 55.0F);
	}

	@Override
	public final int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		StickerViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.view_collage_icon_item, parent, false);
			viewHolder = new StickerViewHolder(this);
			viewHolder.imageView = ((BorderImageView) convertView
					.findViewById(R.id.img_icon));
			viewHolder.view = convertView.findViewById(R.id.FrameLayout1);
			convertView.setTag(viewHolder);
			holders.add(viewHolder);
		} else {
			// A reused cell still holds the bitmap of its previous item. That bitmap is recycled
			// here, before the next item's thumbnail is decoded into the cell.
			viewHolder = (StickerViewHolder) convertView.getTag();
			viewHolder.imageView.setImageBitmap(null);
			if (viewHolder.bitmap != null && !viewHolder.bitmap.isRecycled()) {
				viewHolder.bitmap.recycle();
			}
			viewHolder.bitmap = null;
		}

		BaseResource res = (BaseResource) items.get(position);
		if (res instanceof StickerResource) {
			viewHolder.view.getLayoutParams().height = this.iconSize;
			StickerResource sticker = (StickerResource) res;
			if (viewHolder.bitmap != null
					&& !viewHolder.bitmap.isRecycled()) {
				viewHolder.bitmap.recycle();
			}
			viewHolder.bitmap = null;
			// Decodes the thumbnail named by the asset name, not the full image, and does so again
			// on each binding.
			Bitmap bitmap = sticker.getBitmap();
			viewHolder.bitmap = bitmap;
			viewHolder.imageView.setImageBitmap(bitmap);
		}
		viewHolder.imageView.invalidate();

		return convertView;
	}

}
