/*
 * Border drawing styles that a BorderSpec can carry.
 */
package org.cyvirix.lib.border.model;

public enum BorderStyle
{
	IMAGE, NINE;
}
