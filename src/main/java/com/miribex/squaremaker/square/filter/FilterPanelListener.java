/*
 * Callback contract through which the filter panel reports a chosen filter and slider changes.
 */
package com.miribex.squaremaker.square.filter;

import org.cyvirix.lib.resource.BaseResource;

public interface FilterPanelListener {
	public void onFilterSelected(BaseResource resource, int position);
	public void onProgressChanged(int progress);
	public void onSeekStop(int progress);
}
