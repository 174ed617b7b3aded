package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * View id of the online sticker canvas.
 */
public final class TextViewViewIds {
	/**
	 * Same id as ViewIds.stickerCanvas.
	 */
	public static final int stickerCanvas = R.id.text_sticker_canvas;
}
