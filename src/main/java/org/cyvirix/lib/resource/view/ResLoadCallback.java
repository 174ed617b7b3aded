/*
 * Finishes a download started by a WBViewScrollSelectorBase click. On success it reports the
 * resource and position to the selector's ResSelectListener and hides the progress for index, and
 * on failure it only hides that progress.
 */
package org.cyvirix.lib.resource.view;

import org.cyvirix.lib.resource.LoadCallback;
import org.cyvirix.lib.resource.MaterialRes;

final class ResLoadCallback implements LoadCallback {

	ResLoadCallback(SelectDownloadListener parent, MaterialRes res, int position, int index) {
		this.parent = parent;
		this.res = res;
		this.position = position;
		this.index = index;
	}
	
	final SelectDownloadListener parent;

	private final int	index;

	private final int position;

	final private MaterialRes res;

	public final void onSuccess() {
		parent.owner.resSource.getCount();
		parent.owner.listener.onResSelected(this.res, this.position);
		parent.owner.loader.hideProgress(this.index);
	}

	public final void onFailure() {
		parent.owner.loader.hideProgress(this.index);
	}
}
