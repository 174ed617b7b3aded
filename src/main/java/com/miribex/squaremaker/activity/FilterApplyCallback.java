package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.view.ProcessCallback;

/**
 * A ProcessCallback handed to sizeView when a filter is selected; it holds only its creating
 * FilterItemListener.
 */
final class FilterApplyCallback implements ProcessCallback {
	FilterApplyCallback(FilterItemListener listener) {
		this.filterItemListener = listener;
	}

	final FilterItemListener filterItemListener;
}
