/*
 * Scroll phases; the gesture listener sets touch-scroll during a drag.
 */
package org.cyvirix.lib.ui;

public enum ScrollState {
	SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING;
}
