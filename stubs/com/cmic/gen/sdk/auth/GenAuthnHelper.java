// Stand-in for the China Mobile one-click login SDK (a carrier's remote login service; not served
// by any registry): the entry point. The carrier's service can't be reached, so every token or
// phone-info request is answered at once with a failure result and the authorisation page never
// opens; the caller then falls back to its other login ways.
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginPageInListener;
import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {
    /** Result code the SDK reports when the carrier's service can't be reached. */
    public static final String CODE_NO_NETWORK = "102102";

    private static GenAuthnHelper instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long overTime = 8000L;
    private GenAuthThemeConfig themeConfig;
    private GenLoginPageInListener pageInListener;

    private GenAuthnHelper(Context context) {
        this.context = context;
    }

    public static synchronized GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void setOverTime(long overTime) {
        this.overTime = overTime;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        this.themeConfig = config;
    }

    public GenAuthThemeConfig getAuthThemeConfig() {
        return themeConfig;
    }

    public void setPageInListener(GenLoginPageInListener listener) {
        this.pageInListener = listener;
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        fail(listener);
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        fail(listener);
    }

    /** Closes the authorisation page; it is never open here. */
    public void quitAuthActivity() {
    }

    private void fail(final GenTokenListener listener) {
        if (listener == null) {
            return;
        }
        final JSONObject result = new JSONObject();
        try {
            result.put("resultCode", CODE_NO_NETWORK);
            result.put("desc", "network unavailable");
        } catch (JSONException ignored) {
        }
        handler.post(() -> listener.onGetTokenComplete(0, result));
    }
}
