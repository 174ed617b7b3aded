/*
 * Declares no methods; the bar's click listeners read the bar's callback as this type.
 */
package com.miribex.squaremaker.background;

public interface SquareBgBarListener {
	
}
