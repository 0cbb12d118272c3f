/*
 * Click handler that, only when the environment activity allows switching, turns on the log
 * setting and confirms with a toast.
 */
package com.nortevio.silver.support.env;

import android.view.View;

import com.nortevio.silver.R;
import com.nortevio.support.core.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class LogSettingClickListener implements View.OnClickListener {
    final ENVActivity activity;

    LogSettingClickListener(ENVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A disallowed tap changes nothing and shows no toast.
        if (activity.isSwitchAllowed()) {
            EnvSettingsHelper.openLogSetting();
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.open_log_setting));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
