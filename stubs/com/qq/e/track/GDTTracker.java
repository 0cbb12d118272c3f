// Stand-in for the Tencent GDT (ads) conversion tracker (a remote ads service; not served by any
// registry). Nothing is reported.
package com.qq.e.track;

import android.content.Context;

public class GDTTracker {

    private GDTTracker() {
    }

    public static void onSessionStart(Context context) {
    }

    public static void onSessionEnd(Context context) {
    }
}
