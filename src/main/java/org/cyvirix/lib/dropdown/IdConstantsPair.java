/*
 * Two public static integer constants with fixed values; the class has no methods or state.
 */
package org.cyvirix.lib.dropdown;

public final class IdConstantsPair {
	public static final int expandAnimation = 2130968586;
	public static final int slideAnimation = 2130968588;
}
