// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// the login page. No login number is ever fetched, so the SDK never opens it.
package com.sdk.mobile.ui;

import android.app.Activity;

public class OauthActivity extends Activity {
}
