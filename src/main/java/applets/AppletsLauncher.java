package applets;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.syvonix.lib.applet.main.FinAppBaseActivity;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a mini-program (applet) that a web page asks for; params are the page's action data
 * (appId, the page path to start at and the other start parameters). The applet host screen is
 * opened with the applet's info and a default config; false when no appId is given.
 */
public final class AppletsLauncher {
    private static final String TAG = "AppletsLauncher";

    private AppletsLauncher() {
    }

    public static boolean launch(Activity activity, Map<String, String> params) {
        if (activity == null || params == null || params.isEmpty()) {
            return false;
        }
        String appId = params.get("appId");
        if (TextUtils.isEmpty(appId)) {
            Log.w(TAG, "no appId, not opening an applet");
            return false;
        }
        Map<String, Object> startParams = new HashMap<>();
        startParams.put("pageURL", params.get("path"));
        startParams.put("params", params);
        Map<String, Object> info = new HashMap<>();
        info.put("appId", appId);
        info.put("startParams", startParams);
        activity.startActivity(new Intent(activity, FinAppHomeActivity.class)
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_CONFIG, "{}")
                .putExtra(FinAppBaseActivity.EXTRA_FIN_APP_INFO, new Gson().toJson(info)));
        return true;
    }
}
