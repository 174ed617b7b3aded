/*
 * Holds one compile-time int constant; since it is static final, its value is inlined into every
 * class that reads it.
 */
package org.cyvirix.lib.onlinestore;

public final class StoreIds
{
	public static final int storeLayoutId = 2131427487;
}
