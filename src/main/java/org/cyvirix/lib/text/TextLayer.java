/*
 * A base for drawable layers around a StyledText host. Subclasses fill area in getCharBounds, and
 * draw shifts that area by an offset and paints the drawable.
 */
package org.cyvirix.lib.text;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class TextLayer {

	protected RectF area;
	protected StyledText host;
	protected Drawable drawable;
	protected RectF padding2;

	public TextLayer() {

	}

	/**
	 * Implementations recompute area from the host's current text and paint. Callers run it before
	 * reading getBounds.
	 */
	public abstract void getCharBounds();

	public final void setColor(int alpha) {
		if (drawable != null) {
			drawable.setAlpha(alpha);
		}
	}

	/**
	 * Nothing is drawn when the drawable or area is null or the host text is empty.
	 */
	public final void draw(Canvas g, int x, int y) {
		if (g != null && drawable != null && area != null
				&& host.getText().length() != 0) {

			drawable.setBounds(((int) area.left) + x, ((int) area.top) + y,
					((int) area.right) + x, ((int) area.bottom) + y);
			drawable.draw(g);

		}
	}

	public final RectF getBounds() {
		return area;
	}

	/**
	 * This releases the layer's drawable and recycles its bitmap. After it, draw and setColor do
	 * nothing for this layer.
	 */
	public final void getVisibleRect() {
		drawable.setCallback(null);
		if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) drawable;
			Bitmap b = bd.getBitmap();
			b.recycle();
		}

		drawable = null;
	}

}
