/*
 * Three public static integer constants with fixed values; the class has no methods or state.
 */
package org.cyvirix.lib.resids;

public final class IdConstantsSet {
	public static final int firstId = 2130903114;
	public static final int secondId = 2130903132;
	public static final int thirdId = 2130903139;
}
