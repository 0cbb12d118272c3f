package applets;

import android.app.Activity;
import android.util.Log;

import java.util.Map;

/**
 * Opens a mini-program (applet) that a web page asks for; params are the page's action data
 * (appId and start parameters). The applet engine's start entry is not part of this build, so
 * no applet opens: the request is logged and false is returned, as when the engine is out of reach.
 */
public final class AppletsLauncher {
    private static final String TAG = "AppletsLauncher";

    private AppletsLauncher() {
    }

    public static boolean launch(Activity activity, Map<String, String> params) {
        if (activity == null || params == null || params.isEmpty()) {
            return false;
        }
        Log.w(TAG, "applet engine unavailable, not opening appId=" + params.get("appId"));
        return false;
    }
}
