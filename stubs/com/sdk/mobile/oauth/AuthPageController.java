// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// controls the login page that is open.
package com.sdk.mobile.oauth;

import com.sdk.mobile.ui.OauthActivity;

public class AuthPageController {

    private final OauthActivity activity;

    public AuthPageController(OauthActivity activity) {
        this.activity = activity;
    }

    public void finish() {
        if (activity != null) {
            activity.finish();
        }
    }
}
