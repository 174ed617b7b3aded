/*
 * Blend modes a border can carry; every built-in border uses MULTIPLY.
 */
package com.miribex.squaremaker.Border.res;

public enum BlendMode
{
	MULTIPLY,
	SCREEN,
	OVERLAY,
	LIGHTEN,
	DARKEN,
	BLEND_HARD_LIGHT,
	BLEND_SOFT_LIGHT,
	LINEAR_BURN,
	COLOR_BURN;
}
