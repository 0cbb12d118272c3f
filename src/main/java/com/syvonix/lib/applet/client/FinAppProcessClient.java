// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Keeps the applet process's current activity.
package com.syvonix.lib.applet.client;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class FinAppProcessClient {
    private static WeakReference<Activity> activity;

    private FinAppProcessClient() {
    }

    public static void setAppletProcessActivity(Activity a) {
        activity = new WeakReference<>(a);
    }

    public static Activity getAppletProcessActivity() {
        return activity == null ? null : activity.get();
    }
}
