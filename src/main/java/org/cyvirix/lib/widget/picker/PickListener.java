package org.cyvirix.lib.widget.picker;

/**
 * Receives the colour picked with the colour straw, to use as the background.
 */
public interface PickListener {
	/**
	 * The colour straw calls this with animated false on every pointer move it can pick from.
	 */
	void setColorBackground(int color, boolean animated);
}
