/*
 * Copies generated R.id values into static constants grouped by the layout that holds them: the
 * banner row, the resource row and the download dialog, so store code looks views up through these
 * names.
 */
package org.cyvirix.lib.onlinestore;

import org.cyvirix.lib.R;

/**
 * View ids of the store rows (Layouts.BANNER_ITEM, Layouts.RESOURCE_ITEM) and of the download
 * dialog (Layouts.DOWNLOAD_DIALOG).
 */
public final class Ids
{
	public static final int BANNER_IMAGE = R.id.store_banner_image;
	public static final int BANNER_TITLE = R.id.store_banner_title;
	public static final int BANNER_BUTTON = R.id.store_banner_button;
	public static final int BANNER_BADGE = R.id.store_banner_badge;

	public static final int ITEM_IMAGE = R.id.store_item_image;
	public static final int ITEM_THUMB = R.id.store_item_thumb;
	public static final int ITEM_TITLE = R.id.store_item_title;

	public static final int DIALOG_CONTENT = R.id.store_dialog_content;
	public static final int DIALOG_PERCENT = R.id.store_dialog_percent;
	public static final int DIALOG_PROGRESS = R.id.store_dialog_progress;
}
