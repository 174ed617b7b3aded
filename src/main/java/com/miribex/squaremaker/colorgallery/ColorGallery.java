package com.miribex.squaremaker.colorgallery;

import android.graphics.Color;

/**
 * The colour splash palette: the user's recent colours first, then a fixed set of colours.
 */
public final class ColorGallery {

	/**
	 * The user's three recent colours; refreshColors copies them to the front of the palette.
	 */
	public static int[] colors = { Color.WHITE, Color.WHITE, Color.WHITE };

	private static final int[] fixedColors = { 0xFFFF0000, 0xFFFF8000, 0xFFFFFF00, 0xFF80FF00,
			0xFF00FF00, 0xFF00FF80, 0xFF00FFFF, 0xFF0080FF, 0xFF0000FF, 0xFF8000FF, 0xFFFF00FF,
			0xFFFF0080, 0xFF804000, 0xFF808080, 0xFF000000 };

	/**
	 * Recent colours fill indexes 0 to 2 and the fixed colours 3 to 17, so count is 18.
	 */
	private static final int[] palette = new int[colors.length + fixedColors.length];

	public static final int count = palette.length;

	static {
		System.arraycopy(fixedColors, 0, palette, colors.length, fixedColors.length);
		refreshColors();
	}

	public static void refreshColors() {
		// colors must keep three entries; a longer array would write over the first fixed colours.
		System.arraycopy(colors, 0, palette, 0, colors.length);
	}

	public static int getColor(int index) {
		return palette[index];
	}
}
