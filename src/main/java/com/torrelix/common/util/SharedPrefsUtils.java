/*
 * Reads and writes strings and booleans in one private preferences file named info_cache, which is
 * fetched from the BaseApplication context on every call.
 */
package com.torrelix.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torrelix.common.base.BaseApplication;

public class SharedPrefsUtils {
    public static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences("info_cache", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string here and as false in getBoolean.
        return getPreferences().getString(key, "");
    }

    public static void putString(String key, String data) {
        // apply writes to disk in the background, so the value is visible in memory at once but
        // may not be saved yet.
        getPreferences().edit().putString(key, data).apply();
    }

    public static void putBoolean(String key, boolean data) {
        getPreferences().edit().putBoolean(key, data).apply();
    }

    public static boolean getBoolean(String key) {
        return getPreferences().getBoolean(key, false);
    }

    public static void remove(String key) {
        getPreferences().edit().remove(key).apply();
    }
}
