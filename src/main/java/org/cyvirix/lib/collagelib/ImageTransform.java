/*
 * Per-image record of a quarter-turn rotation and a mirror flag.
 */
package org.cyvirix.lib.collagelib;

public final class ImageTransform
{

	boolean flipped;
	private int rotation = 0;

	public ImageTransform()
	{
		flipped = false;
	}

	/**
	 * After the first call, rotation cycles through 90, 180, 270 and 360, then returns to 90.
	 */
	public final void rotateQuarter()
	{
		if (rotation >= 360)
		{
			rotation = rotation - 360;
		}
		rotation = rotation + 90;
	}

}
