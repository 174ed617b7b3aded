package org.cyvirix.lib.widget.color;

/**
 * Receives a colour selected in a palette strip; the strip also reports its first selection when
 * it is laid out.
 */
public interface ColorSelectListener {
	void onColorSelected(int color);
}
