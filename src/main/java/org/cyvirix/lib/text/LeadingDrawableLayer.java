/*
 * Places a drawable to the left of the host's text. Its padding2.left is a pixel edge, while top,
 * right and bottom scale with text size.
 */
package org.cyvirix.lib.text;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class LeadingDrawableLayer extends TextLayer {

	public LeadingDrawableLayer(StyledText host, Drawable bg, RectF padding2) {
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
		// -r.top is how far the text bounds rise above the baseline, so the drawable sits relative
		// to the text's top.
		int heightBuff = -r.top;
		float topPad = this.padding2.top * host.getPaint().getTextSize();
		// Height is right times text size, and width is height times bottom. For example, text
		// size 40 with right 0.5 and bottom 2 gives height 20 and width 40.
		float width = this.padding2.right * host.getPaint().getTextSize()
				* this.padding2.bottom;
		float height = this.padding2.right * host.getPaint().getTextSize();
		// The area ends at padding2.left and extends leftward by its width.
		area.set((int) (this.padding2.left - width),
				(int) topPad + heightBuff, (int) this.padding2.left,
				+(int) (height + topPad) + heightBuff);
	}
}
