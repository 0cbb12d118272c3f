// Stand-in for ByteDance HumeSDK (reads a channel that the ad platform writes into the APK's
// signing block; not served by any registry). No such block is written into this build, so there
// is no channel.
package com.bytedance.hume.readapk;

import android.content.Context;

public class HumeSDK {

    private HumeSDK() {
    }

    public static String getChannel(Context context) {
        return null;
    }
}
