package com.miribex.squaremaker.widget;

/**
 * Receives the edit action chosen on the edit bar (the tool ids of SquareEditToolsView).
 */
public interface EditItemSelectionListener {
	/**
	 * Takes the tool id itself, so implementations compare against those ids.
	 */
	void onItemSelected(int selectIndex);
}
