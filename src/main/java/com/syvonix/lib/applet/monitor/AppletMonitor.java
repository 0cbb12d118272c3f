// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The APM monitor of a running applet; it
// records nothing.
package com.syvonix.lib.applet.monitor;

import android.content.Context;

public final class AppletMonitor {
    private static String appId;

    private AppletMonitor() {
    }

    public static void start(Context context, String id) {
        appId = id;
    }

    public static void stop() {
        appId = null;
    }

    public static String getAppId() {
        return appId;
    }
}
