/*
 * Two public static integer constants with fixed values; the class has no methods or state.
 */
package org.cyvirix.lib.dropdown;

public final class IdConstantsPair2 {
	public static final int arrowDown = 2130837735;
	public static final int arrowUp = 2130837736;
}
