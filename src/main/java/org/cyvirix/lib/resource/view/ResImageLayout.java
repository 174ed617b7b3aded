/*
 * Adds each item of a ResAdapter as a child view and tracks one selected item. setAdapter rebuilds
 * every child, tags it with its position and attaches an ImageClickListener that reads and updates
 * selectedIndex, selectedView and selectedBackground directly. The selected item shows the bitmap
 * from its imageSelAssetFile asset instead of its normal image. selectFirst only sets the index,
 * so it takes effect at the next setAdapter call.
 */
package org.cyvirix.lib.resource.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.cyvirix.lib.res.ViewIds;
import org.cyvirix.lib.resource.adapter.ResAdapter;

/**
 * layout for the material layout
 * 
 *
 */

public class ResImageLayout extends LinearLayout {

	// The images' adapter
	ResAdapter adapter;

	// The selected index for images
	int	selectedIndex=-1;

	// The selected background
	Drawable selectedBackground = null;

	// The selected view
	View selectedView = null;

	// the view context
	Context context;
	    

	/**
	 * the constructor with context
	 */
	public ResImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
	}

	/**
	 * selectedFirst
	 */
	public final void selectFirst() {
		selectedIndex=0;   
	}

	/**
	 * save the clickListener
	 */
	public ItemClickListener clickListener;

	/**
	 * set the adapter
	 */
	public final void setAdapter(ResAdapter adapter) {
		this.adapter = adapter;
		// All children are recreated below, so the old views and the selectedView reference to one
		// of them are discarded.
		this.removeAllViews();
		selectedView = null;
		// The selection survives an adapter change while it is still in range. For example, index
		// 5 with only 3 items becomes -1, meaning nothing is selected.
		if (adapter == null || selectedIndex >= adapter.getCount()) {
			selectedIndex = -1;
		}

		if (adapter != null) {
			// add the image view in the layout
			for (int i = 0; i < adapter.getCount(); i++) {
				Map map = (Map) adapter.getItemMap(i);
				// getView inflates a fresh view on each call, so these views are not shared with
				// any list.
				View view = adapter.getView(i, null, null);
				if (i == selectedIndex) {
					selectedView = view;
					ImageView imageView = (ImageView) view.findViewById(ViewIds.imageId);
					// show the selected image of the selected item
					if (map.get("imageSelAssetFile") != null) {
						Bitmap selBitmap=loadAssetBitmap(context.getResources(),String.valueOf(map.get("imageSelAssetFile")));
						imageView.setImageBitmap(selBitmap);
					}
				}

				// ImageClickListener parses this tag back into the index.
				view.setTag(i);
				view.setOnClickListener(new ImageClickListener(this, map));
				LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				this.addView(view,layoutParams);
			}
		}

	}
	
	/**
	 * View.setBackground exists only from API 16, so older versions use setBackgroundDrawable, and
	 * a null drawable clears the background.
	 */
	protected static void applyBackground(View view, Drawable d) {
		if (Build.VERSION.SDK_INT < 16) {
			view.setBackgroundDrawable(d);
		} else {
			view.setBackground(d);
		}
	}
	
	/**
	 * Returns null when the asset cannot be opened, because the IOException is printed and
	 * swallowed.
	 */
	public static Bitmap loadAssetBitmap(Resources res, String fileName) {
		Bitmap bitmap = null;
		InputStream stream;
		try {
			stream = res.getAssets().open(fileName);
			bitmap = BitmapFactory.decodeStream(stream);
			stream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

}
