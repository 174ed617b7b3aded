/*
 * Callback fired when a finger lifts from a collage cell view.
 */
package com.miribex.squaremaker.collage;

public interface TouchUpListener {
    void onTouchUp();
}
