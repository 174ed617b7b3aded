package org.cyvirix.lib.widget.touchpoint;

/**
 * Told to stop (false) or resume (true) moving the picture while the colour straw is in use.
 */
public interface TouchPointListener {
	/**
	 * The helper passes the opposite of the straw's active state.
	 */
	void setPictureTouchEnabled(Boolean enabled);
}
