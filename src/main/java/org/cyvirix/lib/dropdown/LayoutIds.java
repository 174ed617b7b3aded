/*
 * Maps the pickers' layout resource ids from the generated R class onto named constants;
 * DropdownActivity, for one, inflates its screen from dropdownActivity, so renaming a layout file
 * means changing only this class.
 */
package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.R;

/**
 * Layouts of the photo pickers.
 */
public final class LayoutIds {
	public static final int dropdownActivity = R.layout.dropdown_activity;
	public static final int pickerActivity = R.layout.photo_picker_activity;
	public static final int gridFragment = R.layout.photo_grid_fragment;
	public static final int largeGridFragment = R.layout.photo_grid_fragment_large;
	public static final int gridItem = R.layout.photo_grid_item;
	public static final int folderItem = R.layout.photo_folder_item;
	public static final int chooseBar = R.layout.photo_choose_bar;
	public static final int chooseItem = R.layout.photo_choose_item;
}
