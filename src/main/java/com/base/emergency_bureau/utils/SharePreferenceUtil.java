/*
 * Reads and writes string values in one private preferences file that every caller shares.
 */
package com.base.emergency_bureau.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string values kept in the app's shared preferences.
 */
public class SharePreferenceUtil {
    private static final String FILE_NAME = "share_data";

    public static void setSharedStringData(Context context, String key, String value) {
        // apply saves to disk in the background, but getSharedStringData sees the new value at
        // once in the same process.
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static String getSharedStringData(Context context, String key) {
        // A missing key reads as the empty string, never null, so callers cannot tell an unset key
        // from one set to empty.
        return getPreferences(context).getString(key, "");
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
