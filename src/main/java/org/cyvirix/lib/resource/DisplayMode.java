/*
 * The two display modes that MaterialRes stores through setMode and returns from getMode.
 */
package org.cyvirix.lib.resource;

public enum DisplayMode {
	TITLE,
	SCALE
}
