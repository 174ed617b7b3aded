package com.miribex.squaremaker.colorgallery;

/**
 * Receives the colour selected in a ColorGalleryView.
 */
public interface ColorGalleryListener {

	/**
	 * color is an ARGB value from ColorGallery, not a palette index.
	 */
	void onColorSelected(int color);
}
