/*
 * Places a drawable just after the host's text. It uses the same text-size-scaled sizing and
 * vertical placement as the leading layer.
 */
package org.cyvirix.lib.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class TrailingDrawableLayer extends TextLayer {

	public TrailingDrawableLayer(StyledText host, Drawable bg,
			RectF padding2) {
		this.host = host;
		drawable = bg;
		this.padding2 = new RectF(ScreenInfoUtil.dip2px(host.getContext(), padding2.left),
				padding2.top, padding2.right, padding2.bottom);
		this.area = new RectF();
	}

	@Override
	public final void getCharBounds() {
		Rect r = new Rect();
		String text = host.getText();
		host.getPaint().getTextBounds(text, 0, text.length(), r);
		int heightBuff = -r.top;
		// The width is right × text size × bottom, and the height is right × text size, so bottom
		// acts as a width-to-height ratio.
		float width = this.padding2.right * host.getPaint().getTextSize()
				* this.padding2.bottom;
		float height = this.padding2.right * host.getPaint().getTextSize();
		float topPad = this.padding2.top * host.getPaint().getTextSize();
		// The host's bounds width puts the left edge past the text, shifted right by padding2.left
		// pixels. For example, width 120 with 8 px padding starts the drawable at 128.
		int gapPad = host.getBounds().width();
		area.set((int) (gapPad + this.padding2.left), (int) topPad + heightBuff,
				(int) (width + (gapPad + this.padding2.left)), (int) (height + topPad) + heightBuff);
	}
}
