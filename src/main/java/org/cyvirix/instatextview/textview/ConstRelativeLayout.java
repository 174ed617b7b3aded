package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Keeps the height it was first laid out with, so the soft keyboard does not squeeze it.
 */
public class ConstRelativeLayout extends RelativeLayout {
	int fixedHeight;

	public ConstRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The first non-zero height becomes the fixed one; a first pass at height 0 leaves it
		// unset for the next pass.
		if (fixedHeight == 0) {
			fixedHeight = h;
		} else if (h != fixedHeight) {
			// Posted rather than applied here, since this runs inside a layout pass.
			post(new ConstLayoutSizeRunnable(this, w));
		}
	}
}
