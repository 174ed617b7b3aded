package com.miribex.squaremaker.common.util;

import android.content.Context;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

/**
 * Converts between dp and px and reads the screen width in px.
 */
public final class DensityUtil {
	private DensityUtil() {
	}

	public static int dip2px(Context context, float dp) {
		return ScreenInfoUtil.dip2px(context, dp);
	}

	public static int px2dip(Context context, float px) {
		// Adds 0.5 before truncating to round to the nearest dp; e.g. 3 px at density 2.0 gives 2.
		return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return ScreenInfoUtil.screenWidth(context);
	}
}
