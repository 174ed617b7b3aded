/*
 * Events that ColorPaintPanel reports: a gallery color choice, an OK tap and a more-color tap.
 */
package com.miribex.squaremaker.colorsplash;

public interface PaintPanelListener {

	public void onColorChosen(int color);

	public void onOkClicked();

	public void onMoreColorClicked();
}
