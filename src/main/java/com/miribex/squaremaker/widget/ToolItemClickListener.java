package com.miribex.squaremaker.widget;

import android.view.View;

/**
 * Reports one tool item's fixed id to the tools view's listener.
 */
final class ToolItemClickListener implements View.OnClickListener {
	final SquareEditToolsView view;
	final int itemId;

	ToolItemClickListener(SquareEditToolsView view, int itemId) {
		this.view = view;
		this.itemId = itemId;
	}

	@Override
	public final void onClick(View v) {
		// The listener is read at click time, so one set later still applies; with none set, the
		// tap is ignored.
		if (view.listener != null) {
			view.listener.onToolSelected(itemId);
		}
	}
}
