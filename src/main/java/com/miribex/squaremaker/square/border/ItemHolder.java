/*
 * Caches an item view's child widgets and its current bitmap, so BorderAdapter can rebind items
 * and recycle bitmaps without looking views up again.
 */
package com.miribex.squaremaker.square.border;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.cyvirix.lib.view.image.BorderImageView;

final class ItemHolder
{
	public BorderImageView imageView;
	/**
	 * The bitmap last given to imageView, or null for colour items and after recycling.
	 */
	public Bitmap bitmap;
	public ProgressBar progressBar;
	public ImageView downloadIcon;
	public ImageView background;
	final BorderAdapter adapter;
	public TextView label;
	
	private ItemHolder(BorderAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	ItemHolder(BorderAdapter adapter, byte dummy)
	{
		this(adapter);
	}
}
