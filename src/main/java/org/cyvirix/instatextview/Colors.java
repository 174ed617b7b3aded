/*
 * Gives the text panels' colour resource ids constant names. Each value is a resource id that must
 * be resolved through Resources, not a colour value itself.
 */
package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Colour resources of the text panels.
 */
public final class Colors {
	/**
	 * Sixteen palette entries follow. Their numbers come from the resource names and are not array
	 * indexes.
	 */
	public static final int paletteColor1 = R.color.text_palette_color_1;
	public static final int paletteColor2 = R.color.text_palette_color_2;
	public static final int paletteColor3 = R.color.text_palette_color_3;
	public static final int paletteColor4 = R.color.text_palette_color_4;
	public static final int paletteColor5 = R.color.text_palette_color_5;
	public static final int paletteColor6 = R.color.text_palette_color_6;
	public static final int paletteColor7 = R.color.text_palette_color_7;
	public static final int paletteColor8 = R.color.text_palette_color_8;
	public static final int paletteColor9 = R.color.text_palette_color_9;
	public static final int paletteColor10 = R.color.text_palette_color_10;
	public static final int paletteColor11 = R.color.text_palette_color_11;
	public static final int paletteColor12 = R.color.text_palette_color_12;
	public static final int paletteColor13 = R.color.text_palette_color_13;
	public static final int paletteColor14 = R.color.text_palette_color_14;
	public static final int paletteColor15 = R.color.text_palette_color_15;
	public static final int paletteColor16 = R.color.text_palette_color_16;
	/**
	 * Kept apart from the palette: a single colour for font labels.
	 */
	public static final int fontLabelColor = R.color.text_font_label_color;
}
