package org.cyvirix.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Sizes itself to the whole screen once it is laid out.
 */
public class FullScreenFrameLayout extends FrameLayout {
	Context context;

	public FullScreenFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Posted after every size change, so the resize runs after the current layout pass and not
		// inside it.
		post(new FullScreenSizeRunnable(this));
	}
}
