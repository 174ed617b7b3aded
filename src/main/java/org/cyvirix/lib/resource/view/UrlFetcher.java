/*
 * Holds the URL, the timeouts in milliseconds and the listener for a FetchRunnable. Its Handler
 * binds to the Looper of the thread that constructs it, so that thread needs a Looper.
 */
package org.cyvirix.lib.resource.view;

import android.os.Handler;

public final class UrlFetcher {

	int								connectTimeout	= 5000;
	int								socketTimeout		= 5000;

	DownloadListener		listener;

	String								url;
	
	final Handler 			handler			= new Handler();

	public UrlFetcher(String url) {
		this.url = url;
	}

	public final void setListener(DownloadListener listener) {
		this.listener = listener;
	}
}
