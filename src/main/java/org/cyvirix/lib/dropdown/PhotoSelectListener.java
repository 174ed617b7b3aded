/*
 * Callback through which the grid fragment reports a tapped photo item.
 */
package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.photo.PhotoItem;

public interface PhotoSelectListener {
	public void onPhotoSelected(PhotoItem item);

}
