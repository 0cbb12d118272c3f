// Stand-in for the Easemob (Hyphenate) IM SDK 3.x (native code and a remote IM service):
// the SDK's log, written to Android's log.
package com.hyphenate.util;

import android.util.Log;

public class EMLog {

    private EMLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
