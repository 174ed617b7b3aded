/*
 * Callback that receives a picked color as an int color value.
 */
package com.miribex.squaremaker.collage.view;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
