package com.miribex.squaremaker.activity;

import com.miribex.squaremaker.view.ProcessCallback;

/**
 * A ProcessCallback passed when the filter strength changes; it holds only its creating
 * FilterItemListener.
 */
final class FilterMixCallback implements ProcessCallback {
	FilterMixCallback(FilterItemListener listener) {
		this.filterItemListener = listener;
	}

	final FilterItemListener filterItemListener;
}
