/*
 * Static helpers for the player views. Both network checks go through activeNetwork, which returns
 * null when there is no ConnectivityManager or no active network, and each check treats null as
 * not connected.
 */
package com.sina.ggt.ytxplayer.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network, context and size helpers of the player views.
 */
public class YtxPlayerUtil {

    /**
     * The private constructor means the class is never instantiated.
     */
    private YtxPlayerUtil() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * True when the connected network is mobile data (not Wi-Fi or another network).
     */
    public static boolean isNetworkMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type is checked only after isConnected, so a connecting mobile network still returns
        // false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The Activity a context belongs to, unwrapping ContextWrappers; null when there is none.
     */
    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            // A context that is neither an Activity nor a wrapper has no base to unwrap.
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            Context base = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would loop forever, so it ends the search.
            if (base == context) {
                return null;
            }
            context = base;
        }
        return null;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Pixel width for the current orientation, so it changes when the screen rotates.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
