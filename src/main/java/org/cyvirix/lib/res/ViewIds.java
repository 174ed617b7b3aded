package org.cyvirix.lib.res;

import org.cyvirix.lib.R;

/**
 * View ids of the resource list layouts: imageId and textId in LayoutIds.layoutMain, image to
 * label in LayoutIds.layoutAlt, horizontalList in LibCollageScrollList's layout.
 */
public final class ViewIds
{
	/**
	 * Each constant aliases an R.id value, so a view with that id must exist in the layout it is
	 * looked up in.
	 */
	public static final int imageId = R.id.res_main_image;
	public static final int textId = R.id.res_main_text;

	public static final int image = R.id.res_image;
	public static final int content = R.id.res_content;
	public static final int progressBar = R.id.res_progress;
	public static final int primaryOverlay = R.id.res_primary_overlay;
	public static final int secondaryOverlay = R.id.res_secondary_overlay;
	public static final int icon = R.id.res_icon;
	public static final int label = R.id.res_label;

	public static final int horizontalList = R.id.horizontalList;
}
