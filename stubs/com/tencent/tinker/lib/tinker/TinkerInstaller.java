// Stand-in for Tencent Tinker (hot-fix; patches the installed code at run time). No patch is
// applied here.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    private TinkerInstaller() {
    }

    /** Receives a patch file to install; it is not applied. */
    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
