package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Layout resource of the online sticker canvas.
 */
public final class TextViewLayouts {
	/**
	 * Same layout as Layouts.showTextStickerView.
	 */
	public static final int textStickerLayout = R.layout.text_sticker_canvas;
}
