package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Dimension resources of the text editor field.
 */
public final class TextViewDimens {
	/**
	 * Ids only; resolve them with getDimension.
	 */
	public static final int textSizeStep = R.dimen.text_size_step;
	public static final int textLineDivisor = R.dimen.text_line_divisor;
}
