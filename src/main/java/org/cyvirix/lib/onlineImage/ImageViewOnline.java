/*
 * An ImageView inflatable from XML. Each instance gets a private AsyncImageLoader with its own
 * five-thread pool and Handler.
 */
package org.cyvirix.lib.onlineImage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewOnline extends ImageView{

	public ImageViewOnline(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private AsyncImageLoader loader = new AsyncImageLoader();
	

}
