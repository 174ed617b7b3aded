/*
 * Fill choices for a BorderSpec, which defaults to NORMAL.
 */
package org.cyvirix.lib.border.model;

public enum FillMode
{
	NORMAL, GRADIENT, BGIMAGE;
}
