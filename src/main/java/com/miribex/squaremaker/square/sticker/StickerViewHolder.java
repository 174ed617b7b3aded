/*
 * Holds one grid cell's view, its bordered image view and its bitmap, plus the adapter the cell
 * belongs to.
 */
package com.miribex.squaremaker.square.sticker;

import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.view.image.BorderImageView;

public final class StickerViewHolder {
	public View view;
	public BorderImageView imageView;
	public Bitmap bitmap;
	final StickerIconAdapter adapter;
	
	public StickerViewHolder(StickerIconAdapter stickerIconAdapter)
	{
		adapter = stickerIconAdapter;
	}
}
