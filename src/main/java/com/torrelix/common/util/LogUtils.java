/*
 * Sends a message to the Android log at error level under the given tag.
 */
package com.torrelix.common.util;

import android.util.Log;

/**
 * Log 日志
 */
public class LogUtils {
    public static void logError(String key, String  value) {
        Log.e(key, value);
    }
}
