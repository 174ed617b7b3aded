/*
 * Square grid cell that shows one PhotoItem thumbnail with a CheckBox. loadPhoto asks the shared
 * ImageLoader for the image and shows it at once when it is returned; otherwise GridImageCallback
 * sets it later. The static methods act on the ImageLoader singleton, so they affect every cell.
 */
package org.cyvirix.lib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import org.cyvirix.lib.dropdown.LayoutIds;
import org.cyvirix.lib.dropdown.ViewIds;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.imageloader.ImageLoader;

public final class PhotoGridItemView extends FrameLayout {
	ImageView imageView;
	private PhotoItem photo;
	private Bitmap bitmap;
	private CheckBox checkBox;
	/**
	 * When this is set, late images are matched by tag inside this grid instead of going straight
	 * to this cell.
	 */
	GridView gridView = null;

	public PhotoGridItemView(Context context) {
		super(context);
		ViewGroup root;
		// Inflating with this view as root attaches the layout, so root is this view.
		root = (ViewGroup) View.inflate(getContext(),
				LayoutIds.gridItem, this);
		imageView = (ImageView) findViewById(ViewIds.gridImage);
		checkBox = (CheckBox) root.findViewById(ViewIds.gridCheck);
		checkBox.setOnCheckedChangeListener(new GridItemCheckListener(this));
	}

	public static void releaseCache() {
		ImageLoader.getInstance().clear();
	}

	public static void trimCache() {
		ImageLoader.getInstance().destroy();
	}

	public final void clearImage() {
		imageView.setImageBitmap(null);
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
	}

	public final void setGridView(GridView grid) {
		gridView = grid;
	}

	public final void loadPhoto(PhotoItem photoItem, int i, int j) {
		// A null item leaves the cell's image and tag unchanged.
		if (photoItem != null) {
			// The old image is dropped before the tag changes, so a reused cell never shows the
			// previous photo.
			clearImage();
			photo = photoItem;
			// GridImageCallback finds the cell's image by this tag.
			imageView.setTag("GridViewImageView" + photoItem.getImgId());
			Bitmap bitmap = ImageLoader.getInstance().loadImage(getContext(),
					photoItem, i, j, new GridImageCallback(this));
			// A non-null return is shown at once; otherwise the callback sets the image when it
			// arrives.
			if (bitmap != null) {
				imageView.setImageBitmap(bitmap);
			}
		}

	}

	// Square cell: height follows the measured width
	@Override
	protected final void onMeasure(int i, int j) {
		// Default sizes are recorded first so the width can be read back.
		setMeasuredDimension(getDefaultSize(0, i), getDefaultSize(0, j));
		int k = getMeasuredWidth();
		getMeasuredHeight();
		// The measured width becomes an exact spec for both axes, e.g. a 240-pixel column gives a
		// 240 by 240 cell.
		int i1 = android.view.View.MeasureSpec.makeMeasureSpec(k, 0x40000000);
		super.onMeasure(i1, i1);
	}

}
