/*
 * Reads the current display metrics on every call and caches nothing.
 */
package org.cyvirix.lib.sysutillib;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and density-independent pixels, from the display metrics.
 */
public final class ScreenInfoUtil {
	private ScreenInfoUtil() {
	}

	public static int screenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int screenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	public static int screenWidthDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Adding 0.5 before the cast rounds positive values to the nearest whole number: 1080 px
		// at density 2.75 is 392.7, which gives 393.
		return (int) (metrics.widthPixels / metrics.density + 0.5f);
	}

	public static int screenHeightDp(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) (metrics.heightPixels / metrics.density + 0.5f);
	}

	public static int dip2px(Context context, float dp) {
		// Uses the same rounding in the other direction: 12 dp at density 2.75 is exactly 33, and
		// 33.5 cast to an int is 33.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
