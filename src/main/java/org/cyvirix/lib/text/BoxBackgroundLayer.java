/*
 * Sizes a background box for a StyledText host: padding is given in dip, converted once to pixels
 * at construction, and getCharBounds recomputes the box from the host's current bounds.
 */
package org.cyvirix.lib.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class BoxBackgroundLayer extends TextLayer {

	/**
	 * Each padding side goes through dip2px, so later arithmetic is in pixels.
	 */
	public BoxBackgroundLayer(StyledText host, Drawable bg, Rect padding) {
		this.host = host;
		drawable = bg;
		this.padding2 = new RectF(ScreenInfoUtil.dip2px(host.getContext(), padding.left),
				ScreenInfoUtil.dip2px(host.getContext(), padding.top),
				ScreenInfoUtil.dip2px(host.getContext(), padding.right),
				ScreenInfoUtil.dip2px(host.getContext(), padding.bottom));
		this.area = new RectF();
	}

	@Override
	public final void getCharBounds() {
		if (host.getText().length() != 0) {
			// The box spans from padding.left to hostWidth + padding.right. For example, width 100
			// with left 10 and right 5 gives 95, so the box runs from 10 to 105.
			float width = host.getBounds().width() + -padding2.left + padding2.right;
			float height = host.getBounds().height() + -padding2.top + padding2.bottom;

			area.set(padding2.left, padding2.top, width + padding2.left,
					height + padding2.top);
		} else {
			// With empty text, the placeholder is half of 30 dip wide (integer division) and 30
			// dip tall.
			int dip = ScreenInfoUtil.dip2px(
					host.getContext(), 30);
			area.set(0, 0, dip / 2, dip);
		}
	}
}
