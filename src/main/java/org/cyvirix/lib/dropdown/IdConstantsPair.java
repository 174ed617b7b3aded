package org.cyvirix.lib.dropdown;

public final class IdConstantsPair {
	/**
	 * Fixed resource id values, kept as constants for compile-time use.
	 */
	public static final int firstId = 2130968586;
	public static final int secondId = 2130968588;
}
