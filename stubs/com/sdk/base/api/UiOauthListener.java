// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// result listener of the login page.
package com.sdk.base.api;

import com.sdk.base.framework.bean.OauthResultMode;
import com.sdk.mobile.oauth.AuthPageController;

public interface UiOauthListener {
    void onSuccess(OauthResultMode resultMode, AuthPageController controller);

    void onFailed(OauthResultMode resultMode, AuthPageController controller);
}
