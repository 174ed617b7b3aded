package com.miribex.squaremaker.colorFilter.view;

import org.cyvirix.lib.resource.BaseResource;

/**
 * Told which filter was picked in a FilterBarView.
 */
public interface OnFilterSelectedListener {
	/**
	 * Gets the chosen filter's resource only, not its position in the list.
	 */
	public void onFilterSelected(BaseResource resource);
}
