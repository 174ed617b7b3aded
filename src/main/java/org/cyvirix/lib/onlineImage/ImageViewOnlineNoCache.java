/*
 * An ImageView inflatable from XML. Each instance gets a private NoCacheImageLoader with its own
 * two-thread pool and Handler.
 */
package org.cyvirix.lib.onlineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewOnlineNoCache extends ImageView {
	public ImageViewOnlineNoCache(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private NoCacheImageLoader loader = new NoCacheImageLoader();

}
