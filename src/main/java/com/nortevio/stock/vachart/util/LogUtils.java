/*
 * Writes debug-level messages to logcat, under the fixed tag or one the caller gives.
 */
package com.nortevio.stock.vachart.util;

import android.util.Log;

/**
 * Debug log of the chart data loading.
 */
public final class LogUtils {

    public static final String TAG = "VaChart";

    private LogUtils() {
    }

    public static void log(String message) {
        // String.valueOf logs a null message as "null" instead of failing.
        Log.d(TAG, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        // A null tag falls back to TAG.
        Log.d(tag == null ? TAG : tag, String.valueOf(message));
    }
}
