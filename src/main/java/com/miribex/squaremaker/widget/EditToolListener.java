package com.miribex.squaremaker.widget;

/**
 * Receives the id of the tapped item of SquareEditToolsView.
 */
public interface EditToolListener {
	/**
	 * Taps made while no listener is set are dropped, not queued.
	 */
	void onToolSelected(int itemId);
}
