/*
 * Gives the styled-text dimension resource ids constant names. Each value is an id, turned into a
 * size only when it is read.
 */
package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Dimension resources of styled text (read with getDimension).
 */
public final class Dimens {
	/**
	 * Stroke width and the three shadow values below it.
	 */
	public static final int textStrokeWidth = R.dimen.text_stroke_width;
	public static final int textShadowRadius = R.dimen.text_shadow_radius;
	public static final int textShadowDx = R.dimen.text_shadow_dx;
	public static final int textShadowDy = R.dimen.text_shadow_dy;
	/**
	 * Dash width and gap are used as a pair for the underline.
	 */
	public static final int underlineDashWidth = R.dimen.text_underline_dash_width;
	public static final int underlineDashGap = R.dimen.text_underline_dash_gap;
	public static final int labelStickerPadding = R.dimen.label_sticker_padding;
	/**
	 * Width and height of a swatch, kept separate so a swatch need not be square.
	 */
	public static final int swatchWidth = R.dimen.text_swatch_width;
	public static final int swatchHeight = R.dimen.text_swatch_height;
}
