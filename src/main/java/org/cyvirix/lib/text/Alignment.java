/*
 * Horizontal placement of lines when StyledText lays out multi-line text.
 */
package org.cyvirix.lib.text;

public enum Alignment {
	LEFT, RIGHT, CENTER
}
