// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Keeps the framework version last used by an
// applet of a store, in the host's shared preferences, and where an applet's package is unzipped.
package com.syvonix.lib.applet.utils;

import android.content.Context;

import java.io.File;

public final class StorageUtils {
    private static final String PREFS = "applet_framework_version";

    private StorageUtils() {
    }

    public static void saveFrameworkVersion(Context context, String storeName, String frameworkVersion, String appId) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(storeName + "/" + appId, frameworkVersion).apply();
    }

    public static String getFrameworkVersion(Context context, String storeName, String appId) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(storeName + "/" + appId, null);
    }

    /** Where an applet's package is unzipped: one folder per store, framework version and applet. */
    public static File getMiniAppSourceDir(Context context, String storeName, String frameworkVersion, String appId) {
        return new File(context.getFilesDir(), "applets/" + nonNull(storeName) + "/" + nonNull(frameworkVersion) + "/" + nonNull(appId));
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
