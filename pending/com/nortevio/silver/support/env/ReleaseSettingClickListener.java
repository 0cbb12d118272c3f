/*
 * Click handler that, when the environment activity allows switching, moves the app to the release
 * environment, then points the online configuration at the app-manager domain, refreshes it and
 * confirms with a toast. A disallowed tap is only traced.
 */
package com.nortevio.silver.support.env;

import android.view.View;

import com.nortevio.domain.DomainHelper;
import com.nortevio.domain.config.DomainType;
import com.nortevio.library.onlineconfig.OnlineConfigManager;
import com.nortevio.silver.R;
import com.nortevio.support.core.utils.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class ReleaseSettingClickListener implements View.OnClickListener {
    final ENVActivity activity;

    ReleaseSettingClickListener(ENVActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (activity.isSwitchAllowed()) {
            EnvSettingsHelper.switchToRelease(activity);
            // The switch runs first, then the domain is read and applied, then the configuration
            // is refreshed from it.
            OnlineConfigManager.getInstance().setDomain(DomainHelper.getDomain(DomainType.APP_MANAGER));
            OnlineConfigManager.getInstance().refresh(activity.getApplicationContext());
            ToastUtils.showToast(activity.getApplicationContext(), activity.getString(R.string.open_release_setting));
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
