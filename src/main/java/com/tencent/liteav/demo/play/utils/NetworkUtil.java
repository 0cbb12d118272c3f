/*
 * Reports whether the device is online and over which kind of link. Every public method reads the
 * active NetworkInfo through activeInfo(), so a null context, a missing ConnectivityManager or no
 * active network all read as not connected or TYPE_NONE.
 */
package com.tencent.liteav.demo.play.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the current connection from ConnectivityManager.
 */
public class NetworkUtil {

    public enum NetworkType {
        TYPE_NONE,
        TYPE_WIFI,
        TYPE_MOBILE,
        TYPE_OTHER
    }

    private NetworkUtil() {
    }

    private static NetworkInfo activeInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager =
                (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * A network can be available without being connected yet, so this can be true where
     * isNetworkConnected() is false.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isAvailable();
    }

    public static NetworkType getNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        // A network that exists but is not connected also yields TYPE_NONE.
        if (info == null || !info.isConnected()) {
            return NetworkType.TYPE_NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
            // Ethernet is reported as TYPE_WIFI. Every other type except mobile becomes
            // TYPE_OTHER.
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.TYPE_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.TYPE_MOBILE;
            default:
                return NetworkType.TYPE_OTHER;
        }
    }
}
