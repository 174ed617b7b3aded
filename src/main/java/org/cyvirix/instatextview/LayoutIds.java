package org.cyvirix.instatextview;

import com.miribex.squaremakerrp.R;

/**
 * Layout resources of the online text views.
 */
public final class LayoutIds {
	/**
	 * The edit and list label layouts are the same resources as in Layouts.
	 */
	public static final int onlineInstaText = R.layout.text_insta;
	public static final int onlineEditLabel = R.layout.text_edit_label;
	public static final int onlineListLabel = R.layout.text_list_label;
}
