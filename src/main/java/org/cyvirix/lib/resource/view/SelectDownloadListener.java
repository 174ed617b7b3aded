/*
 * Handles the second step of fetching an online material after a click. The fetched text becomes
 * the resource's fileName after passing through identity, and MaterialRes.download then starts,
 * with ResLoadCallback finishing the chain. A fetch error instead marks the download as failed for
 * position on the selector's list adapter.
 */
package org.cyvirix.lib.resource.view;

import org.cyvirix.lib.resource.MaterialRes;

final class SelectDownloadListener implements DownloadListener {

	SelectDownloadListener(WBViewScrollSelectorBase selector, MaterialRes res, int position, int index) {
		this.owner = selector;
		this.res = res;
		this.position = position;
		this.index = index;
	}
	
	final WBViewScrollSelectorBase	owner;

	private final int position;

	private final int index;

	final private MaterialRes res;

	public final void onError() {
		owner.loader.notifyDownloadFailed(position);
	}

	public final void onSuccess(String url) {
		// WBViewScrollSelectorBase.identity returns its argument unchanged.
		url = WBViewScrollSelectorBase.identity(url);
		this.res.setFileName(url);
		
		this.res.download(owner.getContext(), new ResLoadCallback(this, this.res, this.position, this.index));
	}
}
