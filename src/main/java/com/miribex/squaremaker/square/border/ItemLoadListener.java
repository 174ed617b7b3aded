package com.miribex.squaremaker.square.border;

import android.graphics.Bitmap;

import org.cyvirix.lib.resource.BitmapCallback;

/**
 * This listener puts the asynchronously loaded bitmap into the holder it was bound with, unless
 * that row has since been reused.
 */
final class ItemLoadListener implements BitmapCallback
{
	final BorderAdapter adapter;
	private final ItemHolder holder;

	ItemLoadListener(BorderAdapter adapter, ItemHolder holder)
	{
		this.adapter = adapter;
		this.holder = holder;
		holder.imageView.setTag(this);
	}

	@Override
	public final void onBitmapLoaded(Bitmap bitmap)
	{
		// A null result keeps whatever bitmap the row already shows.
		if (bitmap != null && this.holder.imageView.getTag() == this)
		{
			this.holder.imageView.setImageBitmap(bitmap);
			this.holder.bitmap = bitmap;
		}
	}
}
