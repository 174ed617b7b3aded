/*
 * Constants naming the layout resources for the sticker canvas, label editor, label list and the
 * colour and font list items.
 */
package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Layout resources of the non-online text views.
 */
public final class Layouts {
	public static final int showTextStickerView = R.layout.text_sticker_canvas;
	/**
	 * Same resource as LayoutIds.onlineEditLabel.
	 */
	public static final int editLabelLayout = R.layout.text_edit_label;
	public static final int listLabelLayout = R.layout.text_list_label;
	public static final int colorItem = R.layout.text_color_item;
	public static final int fontItem = R.layout.text_font_item;
}
