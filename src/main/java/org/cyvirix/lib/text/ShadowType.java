/*
 * Drop-shadow directions; StyledText turns each into signed shadow offsets.
 */
package org.cyvirix.lib.text;

public enum ShadowType {
	NONE, LEFT_TOP, LEFT_BOTTOM, BOTTOM, RIGHT_TOP, RIGHT_BOTTOM, TOP
}
