/*
 * Receives the color confirmed in ColorPickerDialog, as an ARGB int.
 */
package com.miribex.squaremaker.colorsplash;

public interface ColorPickListener {

	public abstract void onColorPicked(int color);
}
