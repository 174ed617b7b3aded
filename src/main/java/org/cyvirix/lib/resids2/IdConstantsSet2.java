/*
 * Three public static integer constants with fixed values; the class has no methods or state.
 */
package org.cyvirix.lib.resids2;

public final class IdConstantsSet2 {
	public static final int firstId = 2130903141;
	public static final int secondId = 2130903143;
	public static final int thirdId = 2130903145;
}
