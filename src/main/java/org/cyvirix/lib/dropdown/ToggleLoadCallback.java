/*
 * Receives photos from the PhotoLoader used on API level 10 and below, and passes them with the
 * toggle's panel to DropdownActivity.applyPhotos.
 */
package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.photo.PhotoSourceLoadListener;
import org.cyvirix.lib.photo.PhotoSource;

class ToggleLoadCallback implements PhotoSourceLoadListener
{
	final DropdownToggleClickListener toggle;

	ToggleLoadCallback(final DropdownToggleClickListener toggle0)
	{
		toggle = toggle0;
	}

	@Override
	public void onPhotosLoaded(PhotoSource result)
	{
		DropdownActivity.applyPhotos(toggle.panel, result);
	}
}
