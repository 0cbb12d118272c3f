package com.nortevio.stock.vachart.util;

import android.util.Log;

/**
 * Debug log of the chart data proxies.
 */
public final class ChartLog {

    public static final String TAG = "ChartData";

    private ChartLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
