package com.miribex.squaremaker.rate;

import android.content.Context;

/**
 * Reads and writes strings in named private preferences.
 */
final class PreferenceUtils {

    /**
     * Returns null when the key is not set.
     */
    static String get(Context context, String prefsName, String key) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
    }

    static void put(Context context, String prefsName, String key, String value) {
        // commit writes synchronously on the calling thread; a null value removes the key, so get
        // returns null afterwards.
        context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
