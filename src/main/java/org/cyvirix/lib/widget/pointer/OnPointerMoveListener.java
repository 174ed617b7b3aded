package org.cyvirix.lib.widget.pointer;

/**
 * Receives the pointer's new position, in the pointer view's pixels, as the finger drags it.
 */
public interface OnPointerMoveListener {
	/**
	 * Called for every touch event the view takes while showing, including down and up.
	 */
	void onPointerMove(float x, float y);
}
