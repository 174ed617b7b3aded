/*
 * Named constants for the pickers' string resource ids from the generated R class.
 */
package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.R;

/**
 * Texts of the photo pickers.
 */
public final class StringIds {
	public static final int countFormat = R.string.photo_count_format;
	public static final int listTitle = R.string.photo_list_title;
	public static final int selectHint = R.string.photo_select_hint;
}
