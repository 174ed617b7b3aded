package org.cyvirix.lib.color;

/**
 * The fixed colours the colour pickers list, by index; text views find a picked colour's index by
 * exact int equality, so every entry is opaque and distinct.
 */
public final class ColorPalette
{
	private static final int[] colors = { 0xFFFFFFFF, 0xFFC0C0C0, 0xFF808080, 0xFF404040, 0xFF000000,
			0xFFFFCDD2, 0xFFF44336, 0xFFB71C1C, 0xFFFFE0B2, 0xFFFF9800, 0xFFE65100, 0xFFFFF9C4, 0xFFFFEB3B,
			0xFFF9A825, 0xFFC8E6C9, 0xFF4CAF50, 0xFF1B5E20, 0xFFB2EBF2, 0xFF00BCD4, 0xFF006064, 0xFFBBDEFB,
			0xFF2196F3, 0xFF0D47A1, 0xFFD1C4E9, 0xFF673AB7, 0xFF311B92, 0xFFF8BBD0, 0xFFE91E63, 0xFF880E4F,
			0xFFD7CCC8, 0xFF795548, 0xFF3E2723 };

	/**
	 * 32 entries, so valid indices run 0 to 31; reordering changes the colour that an index gives
	 * back.
	 */
	public static final int count = colors.length;

	public static final int colorCount = count;

	public static int getColor(int index)
	{
		// An index outside 0 to count - 1 throws ArrayIndexOutOfBoundsException.
		return colors[index];
	}
}
