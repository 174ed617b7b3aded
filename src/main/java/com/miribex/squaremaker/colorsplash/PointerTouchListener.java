/*
 * Callbacks for one pointer: each moved position, then its release.
 */
package com.miribex.squaremaker.colorsplash;

import android.graphics.PointF;

public interface PointerTouchListener {

	void onPointerUp();
	void onPointerMove(PointF xy);
}
