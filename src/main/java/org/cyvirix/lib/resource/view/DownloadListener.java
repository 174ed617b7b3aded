/*
 * Receives the text fetched from a URL, or an error call when the fetch fails.
 */
package org.cyvirix.lib.resource.view;

public interface DownloadListener {
	
	void onSuccess(String url);
	
	void onError();

}
