// Stand-in for the Xinstall attribution SDK (a remote attribution service; not served by any
// registry). The service can't be reached, so no install or wake-up parameters are found and the
// wake-up listener is not called.
package com.xinstall;

import android.app.Activity;
import android.content.Intent;

import com.xinstall.listener.XWakeUpAdapter;

public class XInstall {

    private XInstall() {
    }

    /** Keeps the launch intent for attribution; nothing is sent anywhere. */
    public static void saveInfoAndByLauncherActivityAndIntent(Activity activity, Intent intent) {
    }

    /** Asks the service for the parameters of the link that opened the app; none are found. */
    public static void getWakeUpParam(Activity activity, Intent intent, XWakeUpAdapter adapter) {
    }
}
