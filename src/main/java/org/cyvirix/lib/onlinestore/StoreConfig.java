package org.cyvirix.lib.onlinestore;

import org.cyvirix.lib.R;

/**
 * Drawables of the store rows: the banner badge backgrounds (not downloaded / downloaded) and the
 * item thumbs of the two sources (online / on the device).
 */
public final class StoreConfig
{
	public static final int NO_DOWNLOAD_BG = R.drawable.store_badge_no_download;
	public static final int DOWNLOAD_BG = R.drawable.store_badge_download;
	/**
	 * Like the two above, these are drawable ids despite CODE in their names.
	 */
	public static final int ONLINE_CODE = R.drawable.store_thumb_online;
	public static final int LOCAL_CODE = R.drawable.store_thumb_local;
}
