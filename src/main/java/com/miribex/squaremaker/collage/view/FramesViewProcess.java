/*
 * View that holds one caller-supplied bitmap and draws it into a rectangle anchored at its
 * top-left corner; recycle releases the bitmap.
 */
package com.miribex.squaremaker.collage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the bitmap given to setBitmap scaled to width by height; both size fields must be set from
 * outside before anything shows.
 */
public class FramesViewProcess extends View {
	
	
	/**
	 * 控件的实际高度
	 */
	public int height;
	/**
	 * 控件的实际宽度
	 */
	public int width;
	private Bitmap bitmap = null;
	private ResourceItem frame;
	
	private Context context;
	private boolean dirty = false;

	Paint paint = new Paint();
	Matrix matrix = new Matrix();

	public FramesViewProcess(final Context context) {
		super(context);
		this.context = context;
		 
	}

	public FramesViewProcess(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public final Bitmap getBitmap() {
		return bitmap;
	}

	/**
	 * The previous bitmap is not recycled here, so the caller still owns it.
	 */
	public final void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		invalidate();
	}

	/*
	 * 图片回收
	 */
	public final void recycle() {
		// After this, onDraw draws nothing until a new bitmap is set.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		bitmap = null;
		frame = null;
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if(this.bitmap!=null&&!this.bitmap.isRecycled()){
		 
		// A zero height falls back to width and the field keeps that value, so width 300 gives a
		// 300 by 300 square.
		if (height == 0) {
			height = width;
		}
		Rect src = new Rect(0, 0, width, height);
		
		// A null source rectangle draws the whole bitmap scaled into the destination rectangle.
		canvas.drawBitmap(this.bitmap, null, src, paint);
		
	}
	}
	
}
