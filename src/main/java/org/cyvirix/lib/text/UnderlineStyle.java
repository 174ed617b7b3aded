package org.cyvirix.lib.text;

/**
 * Underline kinds that StyledText stores and returns.
 */
public enum UnderlineStyle {
	NONE, SINGLE, DOUBLE, DASHED, POINT_DASHED
}
