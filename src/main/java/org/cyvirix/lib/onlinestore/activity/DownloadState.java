package org.cyvirix.lib.onlinestore.activity;

/**
 * Whether the banners of a store list are still to be downloaded.
 */
public enum DownloadState
{
	/**
	 * ordinal() follows this order, with noDownload at 0.
	 */
	noDownload,
	download
}
