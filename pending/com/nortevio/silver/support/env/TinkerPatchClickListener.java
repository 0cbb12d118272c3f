/*
 * Click handler that, when the environment activity allows switching, hands a patch file with a
 * fixed name in the external storage root to the Tinker installer.
 */
package com.nortevio.silver.support.env;

import android.os.Environment;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

@NBSInstrumented
class TinkerPatchClickListener implements View.OnClickListener {
    final ENVActivity activity;

    TinkerPatchClickListener(ENVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.isSwitchAllowed()) {
            // The path is rebuilt on each tap from the current external storage directory.
            TinkerInstaller.onReceiveUpgradePatch(activity.getApplicationContext(),
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/patch_signed_7zip.apk");
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
