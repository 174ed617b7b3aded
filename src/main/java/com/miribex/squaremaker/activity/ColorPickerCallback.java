/*
 * Applies a color chosen in the picker dialog to the splash view and the selected color. It then
 * pushes the color onto a three-slot recent-colors history that is kept in the activity, in the
 * LocalColor preferences and in ColorGallery's static array.
 */
package com.miribex.squaremaker.activity;

import android.content.Context;
import android.content.SharedPreferences;

import com.miribex.squaremaker.colorgallery.ColorGallery;
import com.miribex.squaremaker.colorsplash.ColorPickListener;

final class ColorPickerCallback implements ColorPickListener {
	
	final ColorSplashCallbackAdapter parent;

	ColorPickerCallback(ColorSplashCallbackAdapter parent) {
		this.parent = parent;
	}

	public final void onColorPicked(int newColor) {
		parent.activity.colorSplashView.setSplashBackground(newColor);
		parent.activity.selectedColor = newColor;
		// The shift runs from the back so no slot is overwritten early: history [A,B,C] with new
		// color N becomes [N,A,B], and C is dropped.
		parent.activity.savedColors[2] = parent.activity.savedColors[1];
		parent.activity.savedColors[1] = parent.activity.savedColors[0];
		parent.activity.savedColors[0] = newColor;
		SharedPreferences.Editor editor = 
				parent.activity.getSharedPreferences("LocalColor", Context.MODE_PRIVATE).edit();
		editor.putInt("color1", parent.activity.savedColors[0]);
		editor.putInt("color2", parent.activity.savedColors[1]);
		editor.putInt("color3", parent.activity.savedColors[2]);
		// commit writes on the calling thread before the static gallery array and the control
		// panel's gallery are updated.
		editor.commit();
		ColorGallery.colors[0] = parent.activity.savedColors[0];
		ColorGallery.colors[1] = parent.activity.savedColors[1];
		ColorGallery.colors[2] = parent.activity.savedColors[2];
		ColorGallery.refreshColors();
		parent.activity.controlPanel.refreshGallery();
		parent.activity.controlPanel.clearGallery();
	}

}
