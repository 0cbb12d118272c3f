// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Ends the applet process (the activity's task
// is finished first).
package com.syvonix.lib.applet.ipc;

import android.app.Activity;
import android.os.Process;

public final class AppletProcessManager {
    private AppletProcessManager() {
    }

    public static void killProcess(Activity activity) {
        if (activity != null) {
            activity.finishAndRemoveTask();
        }
        Process.killProcess(Process.myPid());
    }
}
