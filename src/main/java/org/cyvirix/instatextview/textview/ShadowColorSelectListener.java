/*
 * Applies a picked palette color as the text view's stroke color, stores the palette index through
 * setCursorStart and redraws. Nothing is applied when the text drawer is null, when the owner's
 * colorInitialized flag is still false, or when the color is not in the palette.
 */
package org.cyvirix.instatextview.textview;

import org.cyvirix.lib.color.ColorPalette;
import org.cyvirix.lib.widget.color.OnColorChangedListener;

final class ShadowColorSelectListener
		implements OnColorChangedListener {

	ShadowColorSelectListener(BasicShadowView view) {
		owner = view;
	}

	@Override
	public final void onColorChanged(int color) {
		for (int i = 0;(owner.textFixedView.getTextDrawer() != null) && (owner.colorInitialized) && (i < ColorPalette.count);
				 i++) {
			if (color != ColorPalette.getColor(i))
				continue;
			owner.textFixedView.setStrokeColor(color);
			owner.textFixedView.getTextDrawer().setCursorStart(i);
			owner.textFixedView.invalidate();
			break;
		}

		// colorInitialized is shared state on the owner. It is set by the first callback, and that
		// first callback applies no color.
		if (!owner.colorInitialized)
			owner.colorInitialized = true;
	}

	final BasicShadowView owner;
}
