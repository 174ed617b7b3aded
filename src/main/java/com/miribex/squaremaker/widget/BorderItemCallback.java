/*
 * Reports a border download's outcome to the list item at the given position.
 */
package com.miribex.squaremaker.widget;

import org.cyvirix.lib.resource.LoadCallback;

final class BorderItemCallback
  implements LoadCallback {
	BorderItemCallback(SquareBorderBarView barView, int position) {
		view = barView;
		this.position = position;
	}
  
	@Override
	public final void onSuccess() {
		// A null adapter means clear() has run, and the late result is then dropped.
		if (view.borderAdapter != null) {
			view.borderAdapter.hideProgress(position);
		}
	}
  
	@Override
	public final void onFailure() {
		// Like onSuccess, this skips the update once the adapter has been cleared.
		if (view.borderAdapter != null) {
			view.borderAdapter.notifyDownloadFailed(position);
		}
	}
    
	final SquareBorderBarView view;
	private final int position;
}
