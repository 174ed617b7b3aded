/*
 * Holds a host's drawable layers in insertion order and treats them as one unit. updateBounds asks
 * each layer to recompute its area and stores their union. draw paints the layers in that same
 * order, so a box background added first lies beneath the leading and trailing drawables. setAlpha
 * and getAlpha share the alpha stored in the group's Paint.
 */
package org.cyvirix.lib.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LayerGroup {
	private StyledText host;
	private Rect bounds;
	private Paint paint;
	private List layers;

	public LayerGroup(StyledText host) {
		this.host = host;
		paint = new Paint();
		bounds = new Rect();
		layers = new ArrayList();
	}

	/**
	 * Every layer's getCharBounds runs before its area is read, so the union reflects the host's
	 * current text and size. With no layers, the stored bounds become 0,0,0,0.
	 */
	public final void updateBounds() {
		if (layers != null) {
			float left = 0.0F, right = 0.0F, top = 0.0F, bottom = 0.0F;
			boolean first = true;
			try {
				for (Iterator iterator = layers.iterator(); iterator.hasNext();) {
					TextLayer layer = (TextLayer) iterator.next();
					layer.getCharBounds();
					// The first layer seeds every side of the union.
					if (first) {
						left = layer.getBounds().left;
						right = layer.getBounds().right;
						top = layer.getBounds().top;
						bottom = layer.getBounds().bottom;
						first = false;
					}
					if (left > layer.getBounds().left)
						left = layer.getBounds().left;
					if (right < layer.getBounds().right)
						right = layer.getBounds().right;
					if (top > layer.getBounds().top)
						top = layer.getBounds().top;
					if (bottom < layer.getBounds().bottom)
						bottom = layer.getBounds().bottom;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			bounds.set((int) left, (int) top,
					(int) right, (int) bottom);
		}
	}

	/**
	 * The alpha is kept on the group paint for getAlpha and also applied to each layer's drawable
	 * through setColor.
	 */
	public final void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		TextLayer layer;
		for (Iterator iterator = layers.iterator(); iterator.hasNext(); layer
				.setColor(alpha))
			layer = (TextLayer) iterator.next();

	}

	/**
	 * Each layer is drawn offset by x, y. An exception stops the remaining layers from drawing.
	 */
	public final void draw(Canvas g, int x, int y) {
		try {
			if (layers != null) {
				TextLayer layer;
				for (Iterator iterator = layers.iterator(); iterator.hasNext(); layer
						.draw(g, x, y))
					layer = (TextLayer) iterator.next();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Null arguments are skipped. The order box, leading, trailing sets the paint order.
	 */
	public final void addLayers(BoxBackgroundLayer boxLayer,
			LeadingDrawableLayer leadingLayer,
			TrailingDrawableLayer trailingLayer) {
		if (boxLayer != null)
			layers.add(boxLayer);
		if (leadingLayer != null)
			layers.add(leadingLayer);
		if (trailingLayer != null)
			layers.add(trailingLayer);
	}

	public final Rect getBounds() {
		return bounds;
	}

	/**
	 * Each layer releases its drawable first, recycling any bitmap behind it. The list is then
	 * emptied, and recomputing leaves zero bounds.
	 */
	public final void clear() {
		if (layers != null) {
			TextLayer layer;
			for (Iterator iterator = layers.iterator(); iterator.hasNext(); layer
					.getVisibleRect()) {
				layer = (TextLayer) iterator.next();
			}
		}
		layers.clear();
		updateBounds();
	}

	public final int getAlpha() {
		return paint.getAlpha();
	}
}
