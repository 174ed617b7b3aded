/*
 * Grid arrangements by cell count; BorderGridSize gives each one an index.
 */
package com.miribex.squaremaker.Border;

public enum BorderType
{
	ONE_SINGLE,
	TWO_HORIZONTAL,
	TWO_VERTICAL,
	THREE_HORIZONTAL,
	THREE_VERTICAL,
	FOUR_SQUARE,
	NINE_SQUARE;
}
