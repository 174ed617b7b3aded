/*
 * An ImageButton inflatable from XML. Each instance creates its own AsyncImageLoader, and with it
 * its own five-thread pool and Handler.
 */
package org.cyvirix.lib.onlineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class ImageButtonOnLine extends ImageButton {

	public ImageButtonOnLine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private AsyncImageLoader loader = new AsyncImageLoader();
}
