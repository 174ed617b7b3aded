/*
 * Holds two int arrays and two index constants. orientation is 1 and rigid is 3, and both indexes
 * fall inside each array, since the arrays have lengths 6 and 4.
 */
package org.cyvirix.lib.res;

public final class StyleableAttrs
{
	public static final int[] attrsFull = new int[] { 16842976, 16843049, 16843685,
			2130772079, 2130772112, 2130772118 };
	
	public static final int[] attrsShort = new int[] { 16842976, 16843049, 16843685,
			2130772078 };
	
	public static final int orientation = 1;
	
	public static final int rigid = 3;
}
