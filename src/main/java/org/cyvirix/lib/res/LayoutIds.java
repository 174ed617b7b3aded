/*
 * Two compile-time int constants; callers inline them when they are compiled, so a changed value
 * only reaches callers once those callers are recompiled.
 */
package org.cyvirix.lib.res;

public final class LayoutIds
{
	public static final int layoutMain = 2130903115;
	
	public static final int layoutAlt = 2130903116;
}
