// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// the SDK's key-value cache, kept in shared preferences.
package com.sdk.base.framework.utils.cache;

import android.content.Context;

public class CacheUtil {

    private static final String PREFS = "sdk_base_cache";

    private CacheUtil() {
    }

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
    }
}
