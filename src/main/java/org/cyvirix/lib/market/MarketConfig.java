package org.cyvirix.lib.market;

/**
 * The store app that rating links are opened in.
 */
public final class MarketConfig {
	/**
	 * Not final, so it can be reassigned at run time.
	 */
	public static String marketPackage = "com.android.vending";
}
