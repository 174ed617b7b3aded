/*
 * Maps view ids from the picker layouts onto named constants; DropdownActivity finds its title bar
 * views (toggle, label, arrow, content, groupList, reload, camera, video) through them and
 * compares clicked views against camera and video in onClick.
 */
package org.cyvirix.lib.dropdown;

import org.cyvirix.lib.R;

/**
 * View ids in the photo picker layouts.
 */
public final class ViewIds {
	/**
	 * DropdownActivity calls performClick on this view in expandPanel, reload and applyPhotos, so
	 * its click listener runs for those as for a tap.
	 */
	public static final int toggle = R.id.dropdown_toggle;
	public static final int label = R.id.dropdown_label;
	public static final int arrow = R.id.dropdown_arrow;
	public static final int content = R.id.dropdown_content;
	public static final int groupList = R.id.dropdown_list;
	public static final int reload = R.id.dropdown_reload;
	public static final int camera = R.id.dropdown_camera;
	public static final int video = R.id.dropdown_video;
	public static final int fragmentContainer = R.id.photo_fragment_container;
	public static final int folderList = R.id.photo_folder_list;
	public static final int confirmButton = R.id.photo_confirm;
	public static final int countText = R.id.photo_count;
	public static final int titleText = R.id.photo_title;
	public static final int backButton = R.id.photo_back;
	public static final int chooseBar = R.id.photo_choose_bar;
	public static final int gridView = R.id.photo_grid;
	public static final int gridImage = R.id.photo_grid_image;
	public static final int gridCheck = R.id.photo_grid_check;
	public static final int folderImage = R.id.photo_folder_image;
	public static final int folderName = R.id.photo_folder_name;
	public static final int folderCount = R.id.photo_folder_count;
	public static final int chooseScrollView = R.id.photo_choose_scroll;
	public static final int chooseImage = R.id.photo_choose_image;
	public static final int chooseRemove = R.id.photo_choose_remove;
}
