/*
 * Adapts the list's selection callback for the panel: picking a filter hides the slider, then
 * passes the resource and position to the panel's listener if one is set.
 */
package com.miribex.squaremaker.square.filter;

import android.view.View;

import org.cyvirix.lib.resource.BaseResource;
import org.cyvirix.lib.resource.view.ResSelectListener;

final class FilterSelectionBridge implements ResSelectListener {
	final SquareFilterPanel panel;

	FilterSelectionBridge(SquareFilterPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void onResSelected(BaseResource resource, int position) {
		panel.seekBar.setVisibility(View.INVISIBLE);
		if (panel.listener != null) {
			panel.listener.onFilterSelected(resource, position);
		}
	}
}
