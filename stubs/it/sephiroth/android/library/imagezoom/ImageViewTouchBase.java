// Stand-in for ImageViewTouchBase of the ImageViewZoom library (it.sephiroth.android.library.imagezoom):
// the served library has no fill display type, rotation, flip or picture swap that keeps the zoom,
// which the editor's picture view calls, so this keeps its names and only the members called.
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class ImageViewTouchBase extends ImageView {

	public enum DisplayType { FIT_TO_SCREEN, FILL_TO_SCREEN }

	/** The user's changes (zoom, pan, rotation, flip) on top of the display type's placement. */
	protected final Matrix mSuppMatrix = new Matrix();
	private DisplayType displayType = DisplayType.FIT_TO_SCREEN;
	private Bitmap bitmap;

	public ImageViewTouchBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
	}

	public void setDisplayType(DisplayType type) {
		displayType = type;
	}

	public DisplayType getDisplayType() {
		return displayType;
	}

	/** A name for the view's own error logs; nothing is logged here. */
	public void setImageName(String name) {
	}

	/** A tag for the view's own debug logs; nothing is logged here. */
	public void setDebugTag(String tag) {
	}

	/** Bitmap pixels to view pixels: the bitmap fitted (or filled) into the view and centred, then the user's changes. */
	public Matrix getImageViewMatrix() {
		Matrix matrix = new Matrix();
		if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
			float scaleX = (float) getWidth() / bitmap.getWidth();
			float scaleY = (float) getHeight() / bitmap.getHeight();
			float scale = displayType == DisplayType.FILL_TO_SCREEN ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
			matrix.postScale(scale, scale);
			matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
		}
		matrix.postConcat(mSuppMatrix);
		return matrix;
	}

	/** A new picture starts from the display type's placement. */
	@Override
	public void setImageBitmap(Bitmap bm) {
		mSuppMatrix.reset();
		setPicture(bm);
	}

	/** Shows another picture keeping the user's zoom, pan and rotation; null clears it. */
	public void setPicture(Bitmap bm) {
		bitmap = bm;
		super.setImageBitmap(bm);
		updateMatrix();
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void resetMatrix() {
		mSuppMatrix.reset();
		updateMatrix();
	}

	public void resetDisplay() {
		resetMatrix();
	}

	/** Zooms by factor about the view's centre. */
	public void zoomBy(float factor) {
		// No limit here, unlike the library, which keeps the zoom within its max scale.
		mSuppMatrix.postScale(factor, factor, getWidth() / 2f, getHeight() / 2f);
		updateMatrix();
	}

	public void rotate(float degrees) {
		mSuppMatrix.postRotate(degrees, getWidth() / 2f, getHeight() / 2f);
		updateMatrix();
	}

	/** 180 mirrors left to right, 0 top to bottom. */
	public void flip(float axis) {
		if (axis == 180) {
			mSuppMatrix.postScale(-1, 1, getWidth() / 2f, getHeight() / 2f);
		} else {
			mSuppMatrix.postScale(1, -1, getWidth() / 2f, getHeight() / 2f);
		}
		updateMatrix();
	}

	protected final void updateMatrix() {
		setImageMatrix(getImageViewMatrix());
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		updateMatrix();
	}
}
