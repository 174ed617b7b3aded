/*
 * Horizontal strip of chosen photos, where each photo is an inflated item view with a thumbnail
 * button and a remove button. Each item view carries its PhotoItem as its tag, so the container's
 * child order is the selection order, and both getters read the photos back from there. Two maps
 * hold per-item state that PhotoRemoveClickListener also edits. imageBitmaps maps thumbnail
 * buttons to the bitmaps created here, and buttonHolders maps remove buttons to their holders.
 * recycleBitmaps frees every stored thumbnail and empties both maps.
 */
package org.cyvirix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.cyvirix.lib.dropdown.LayoutIds;
import org.cyvirix.lib.dropdown.ViewIds;
import org.cyvirix.lib.photo.PhotoItem;

public class PhotoChooseScrollView extends HorizontalScrollView {
	/**
	 * Single direct child of the scroll view; every photo item is added to it.
	 */
	LinearLayout container;
	/**
	 * Keyed by thumbnail ImageButton; holds entries only for thumbnails that actually loaded.
	 */
	HashMap imageBitmaps;
	/**
	 * Keyed by remove button, so a click can find its holder.
	 */
	HashMap buttonHolders;
	PhotoRemoveListener scrollListener;

	public PhotoChooseScrollView(Context context) {
		super(context);
		imageBitmaps = new HashMap();
		buttonHolders = new HashMap();
		initViews();
	}

	public PhotoChooseScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		imageBitmaps = new HashMap();
		buttonHolders = new HashMap();
		initViews();
	}

	private void initViews() {
		container = new LinearLayout(getContext());
		// Wrap-content width lets the row grow wider than the viewport so it can scroll.
		container.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
		container.setOrientation(0);
		addView(container);
	}

	public final int getPhotoCount() {
		// Equals the number of chosen photos, since the container holds only item views.
		return container.getChildCount();
	}

	public final void addPhoto(PhotoItem photoItem) {
		View view;
		try {
			// Inflated without a parent; it joins the container only after its buttons and maps
			// are wired.
			view = LayoutInflater.from(getContext()).inflate(
					LayoutIds.chooseItem, null);
			ImageButton imageButton = (ImageButton) view
					.findViewById(ViewIds.chooseImage);
			ImageButton removeButton = (ImageButton) view
					.findViewById(ViewIds.chooseRemove);
			view.setTag(photoItem);

			PhotoItemHolder photoItemholder = new PhotoItemHolder(this);
			photoItemholder.itemView = view;
			photoItemholder.imageButton = imageButton;
			photoItemholder.removeButton = removeButton;
			buttonHolders.put(removeButton, photoItemholder);
			removeButton.setOnClickListener(new PhotoRemoveClickListener(this,
					view));
			// A null thumbnail at size 120 leaves the button empty and adds no map entry, so
			// removal and recycling skip it.
			Bitmap bitmap = photoItem.getThumbnail(getContext(), 120);
			if (bitmap != null) {
				imageButton.setImageBitmap(bitmap);
				imageBitmaps.put(imageButton, bitmap);
			}
			// After the add, a scroll to the end is posted with a 150 ms delay, so the new item is
			// laid out before scrollToEnd reads its right edge.
			container.addView(view);
			(new Handler()).postDelayed(new ScrollToEndRunnable(this), 150L);
			return;
		} catch (Exception exception) {
			// Any failure is logged with the exception message, and the method returns quietly.
			Log.e("PhotoSelectScrollView", (new StringBuilder(String
					.valueOf(exception.getMessage()))).append("Exception")
					.toString());
		}
	}

	public final void setScrollListener(PhotoRemoveListener scrolllistener) {
		scrollListener = scrolllistener;
	}

	/**
	 * File Uris of the chosen photos, in the order they were added.
	 */
	public final List getPhotoPaths() {
		List photoPaths;
		int i;
		photoPaths = new ArrayList();
		i = 0;
		while (i < container.getChildCount()) {
			View view = container.getChildAt(i);
			// Each tag must be a PhotoItem; its file path becomes a file Uri.
			photoPaths
					.add(Uri.fromFile(new File(((PhotoItem) view.getTag()).getFilePath())));
			i++;
		}
		return photoPaths;
	}

	public final List getSelectedPhotos() {
		List selectedPhotos;
		int i;

		selectedPhotos = new ArrayList();
		i = 0;
		while (i < container.getChildCount()) {
			View view = container.getChildAt(i);
			// Returns the tagged PhotoItem objects themselves, in container order.
			selectedPhotos.add((PhotoItem) view
					.getTag());
			i++;
		}
		return selectedPhotos;
	}

	public final void scrollToEnd() {
		// Below two items nothing scrolls; otherwise it scrolls only when the last right edge
		// passes the width, e.g. edge 500 in a 360-wide view scrolls to x 500, which the scroll
		// view clamps.
		if (container.getChildCount() >= 2) {
			View v = container.getChildAt(container.getChildCount() - 1);
			if (v.getRight() > getWidth()) {
				smoothScrollTo(v.getRight(), 0);
				return;
			}
		}
	}

	public final void recycleBitmaps() {
		if (imageBitmaps != null) {
			for (Iterator<Map.Entry<View, Bitmap>> iterator = imageBitmaps
					.entrySet().iterator(); iterator.hasNext();) {
				// Each button is cleared before its bitmap is recycled, so it never draws a freed
				// bitmap.
				Map.Entry<View, Bitmap> entry = iterator.next();
				((ImageButton) entry.getKey()).setImageBitmap(null);
				Bitmap bitmap = entry.getValue();
				if (bitmap != null && !bitmap.isRecycled())
					bitmap.recycle();
			}

			imageBitmaps.clear();
		}
		if (buttonHolders != null) {
			// With holders dropped, a later remove click finds no holder and does nothing.
			buttonHolders.clear();
		}
	}

}
