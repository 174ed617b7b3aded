/*
 * Groups one chosen-photo item view with its thumbnail and remove buttons, stored per remove
 * button.
 */
package org.cyvirix.lib.view;

import android.view.View;
import android.widget.ImageButton;

final class PhotoItemHolder {
	final PhotoChooseScrollView scrollView;
	ImageButton imageButton;
	ImageButton removeButton;
	View itemView;

	PhotoItemHolder(PhotoChooseScrollView scrollview) {
		scrollView = scrollview;
	}
}
