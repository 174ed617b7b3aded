/*
 * Resizes an activity's content view when the visible window height changes. attach builds an
 * adjuster that registers a KeyboardLayoutListener on the first child of the content FrameLayout.
 * That listener then rewrites contentParams.height and updates lastHeight.
 */
package org.cyvirix.instatextview.textview;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

public final class KeyboardLayoutAdjuster {
	  int lastHeight;

	  private KeyboardLayoutAdjuster(Activity activity)
	  {
	    // The view found under this id must be a FrameLayout whose first child uses FrameLayout
	    // params, or the casts here and below fail.
	    this.contentView = ((FrameLayout)activity.findViewById(16908290)).getChildAt(0);

	    this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(this));
	    
	    this.contentParams = ((FrameLayout.LayoutParams)this.contentView.getLayoutParams());
	  }

	  public static void attach(Activity activity)
	  {
	    new KeyboardLayoutAdjuster(activity);
	  }

	  View contentView;
	  FrameLayout.LayoutParams contentParams;
}
