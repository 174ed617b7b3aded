/*
 * Keeps the pointer's position, colour and image as plain fields that the owner sets and onDraw
 * reads. When a move listener is set, a touch only reports the point and the listener decides
 * where the pointer goes; without a listener, the view moves the pointer itself.
 */
package org.cyvirix.lib.widget.pointer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The colour straw's pointer: while showPointer is set it draws the pointer image over a dot of the
 * picked colour, and a drag moves it and reports the new position.
 */
public class TouchPointView extends View {
	public boolean showPointer = false;
	private OnPointerMoveListener moveListener;
	private Bitmap pointerBitmap;
	private float pointerX;
	private float pointerY;
	/**
	 * Its colour is the picked colour; onDraw borrows this paint for the white ring and then
	 * restores the colour.
	 */
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public TouchPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnPointerMoveListener(OnPointerMoveListener listener) {
		moveListener = listener;
	}

	public void setPointerPosition(float x, float y) {
		pointerX = x;
		pointerY = y;
		invalidate();
	}

	public void setPointerColor(int color) {
		paint.setColor(color);
		invalidate();
	}

	public void setPointerBitmap(Bitmap bitmap) {
		pointerBitmap = bitmap;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (!showPointer) {
			return;
		}
		// 12 dp; the white circle is drawn 2 px larger underneath, so it shows as a ring around
		// the coloured dot.
		float radius = 12 * getResources().getDisplayMetrics().density;
		int color = paint.getColor();
		paint.setColor(Color.WHITE);
		canvas.drawCircle(pointerX, pointerY, radius + 2, paint);
		paint.setColor(color);
		canvas.drawCircle(pointerX, pointerY, radius, paint);
		if (pointerBitmap != null && !pointerBitmap.isRecycled()) {
			// Centres the image on the pointer; a null paint draws the bitmap unchanged.
			canvas.drawBitmap(pointerBitmap, pointerX - pointerBitmap.getWidth() / 2f, pointerY - pointerBitmap.getHeight() / 2f, null);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!showPointer) {
			// Returning false while the pointer is hidden lets touches pass to the views below.
			return false;
		}
		if (moveListener != null) {
			moveListener.onPointerMove(event.getX(), event.getY());
		} else {
			setPointerPosition(event.getX(), event.getY());
		}
		return true;
	}
}
