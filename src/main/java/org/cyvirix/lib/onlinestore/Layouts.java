package org.cyvirix.lib.onlinestore;

import org.cyvirix.lib.R;

/**
 * Layouts of the store rows and of the download dialog.
 */
public final class Layouts
{
	/**
	 * Plain copies of the generated layout ids.
	 */
	public static final int BANNER_ITEM = R.layout.store_banner_item;
	public static final int RESOURCE_ITEM = R.layout.store_resource_item;
	public static final int DOWNLOAD_DIALOG = R.layout.store_download_dialog;
}
