/*
 * Builds sticker group lists for a context and for a type chosen at construction, which is zero by
 * default.
 */
package com.miribex.squaremaker.square.sticker;

import android.content.Context;

import org.cyvirix.lib.onlinestore.cache.ResourceCache;

public final class StickerProvider {
	private int type;
	private Context context;

	public StickerProvider(Context context) {
		this.context = context;
		type = 0;
	}

	public StickerProvider(Context context, int qtype) {
		this.context = context;
		type = qtype;
	}

	/**
	 * The count comes from StickerGroupProvider, keyed by type.
	 */
	public final int getCount() {
		return StickerGroupProvider.getGroupId(type);
	}

	/**
	 * Each call builds a new list provider over the ResourceCache list.
	 */
	public final StickerListProvider getGroup(int index) {
		return new StickerListProvider(context, index, ResourceCache.getList());
	
	}
}
