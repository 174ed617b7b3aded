package org.cyvirix.lib.widget.touchpoint;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import org.cyvirix.lib.widget.picker.PickListener;
import org.cyvirix.lib.widget.pointer.OnPointerMoveListener;
import org.cyvirix.lib.widget.pointer.TouchPointView;

/**
 * The colour straw: while active, the pointer shows over a snapshot of the picture, the colour under
 * it goes to the PickListener, and the picture itself does not move.
 */
public final class TouchPointHelper implements OnPointerMoveListener {
	private final TouchPointView view;
	private TouchPointListener touchListener;
	private PickListener pickListener;
	private Bitmap sourceBitmap;

	/**
	 * The view reports its drags back to this helper.
	 */
	public TouchPointHelper(Context context, TouchPointView view) {
		this.view = view;
		view.setOnPointerMoveListener(this);
	}

	public void setListeners(TouchPointListener touchListener, PickListener pickListener) {
		this.touchListener = touchListener;
		this.pickListener = pickListener;
	}

	/** The snapshot to pick from, in the pointer view's pixels; the helper recycles it when done. */
	public void setSourceBitmap(Bitmap bitmap) {
		// The old snapshot is recycled unless the same bitmap is passed again, which keeps it.
		if (sourceBitmap != null && sourceBitmap != bitmap && !sourceBitmap.isRecycled()) {
			sourceBitmap.recycle();
		}
		sourceBitmap = bitmap;
	}

	public void setActive(Boolean active) {
		// Set before the first onPointerMove below, so the starting position is drawn.
		view.showPointer = active;
		view.setVisibility(active ? View.VISIBLE : View.INVISIBLE);
		if (touchListener != null) {
			// The picture stays still while the straw is active and moves again when it is not.
			touchListener.setPictureTouchEnabled(!active);
		}
		if (active) {
			// Picks once at the view's centre, so the snapshot should be set before activating.
			// Before layout the size is 0 and the pick is at 0,0.
			onPointerMove(view.getWidth() / 2f, view.getHeight() / 2f);
		} else {
			// Leaving the straw recycles the snapshot; a new one is needed for the next
			// activation.
			setSourceBitmap(null);
		}
	}

	@Override
	public void onPointerMove(float x, float y) {
		view.setPointerPosition(x, y);
		if (sourceBitmap == null || sourceBitmap.isRecycled()) {
			return;
		}
		// Clamped into the snapshot: with a 100 px wide bitmap, x 150.7 picks column 99 and x -5
		// picks column 0.
		int px = Math.max(0, Math.min(sourceBitmap.getWidth() - 1, (int) x));
		int py = Math.max(0, Math.min(sourceBitmap.getHeight() - 1, (int) y));
		int color = sourceBitmap.getPixel(px, py);
		// The dot shows the pixel even when it is transparent, though nothing is sent on.
		view.setPointerColor(color);
		// Outside the picture the snapshot is transparent: nothing to pick there.
		if (color != 0 && pickListener != null) {
			pickListener.setColorBackground(color, false);
		}
	}
}
