/*
 * Adapts an image-loader listener to a LoadCallback by forwarding success and failure, and owner
 * keeps the MaterialRes whose download started it.
 */
package org.cyvirix.lib.resource;

import org.cyvirix.lib.onlineImage.ImageLoadListener;

final class DownloadCallback implements
		ImageLoadListener {

	private final LoadCallback callback;
	final MaterialRes owner;

	DownloadCallback(MaterialRes materialRes, LoadCallback cb) {
		this.owner = materialRes;
		this.callback = cb;
	}

	public final void onSuccess() {
		if (callback != null)
			callback.onSuccess();
	}

	public final void onFailure() {
		callback.onFailure();
	}

}
