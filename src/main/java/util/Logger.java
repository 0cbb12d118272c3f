/*
 * Static logging wrappers over android.util.Log, all gated by the enabled flag; logError and warn
 * prefix the message with the calling class and method found from a stack trace.
 */
package util;

import android.util.Log;

import java.util.Stack;

/**
 * 简单log类，打印执行方法的栈。
 */

public class Logger {

    /**
     * Defaults to false, so each logging method does nothing until it is set to true.
     */
    public static boolean enabled;

    static {
        new Stack<>();
    }

    /**
     * Frame 0 is this method and frame 1 its caller (logError or warn), so frame 2 is the code
     * that called that logging method; calling this directly shifts the result one frame further
     * out.
     */
    public static String formatWithCaller(String str) {
        StackTraceElement[] s = new Throwable().fillInStackTrace()
            .getStackTrace();
        return s[2].getClassName() + "." + s[2].getMethodName() + "(): \n"
            + str;
    }

    public static void debug(String name, String info) {
        if (!enabled) return;
        Log.d(name, info);
    }

    public static void logError(String info) {
        if (!enabled) return;
        Log.e("music_more_fun", formatWithCaller(info));
    }

    public static void error(String name, String info) {
        if (!enabled) return;
        Log.e(name, info);
    }

    public static void info(String TAG, String message) {
        if (!enabled) return;
        Log.i(TAG, message);
    }

    public static void logException(Exception e) {
        if (!enabled) return;
        e.printStackTrace();
    }

    public static void warn(String name, String str) {
        if (!enabled) return;
        Log.w(name, formatWithCaller(str));
    }
}
