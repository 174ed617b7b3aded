package org.cyvirix.lib.widget.color;

/**
 * Receives a colour picked in a palette.
 */
public interface OnColorChangedListener {
	void onColorChanged(int color);
}
