// Stand-in for the China Mobile one-click login SDK (not served by any registry): told when the
// authorisation page opens, closes or fails, by a result code.
package com.cmic.gen.sdk.view;

import org.json.JSONObject;

public interface GenLoginPageInListener {
    void onLoginPageInComplete(String resultCode, JSONObject result);
}
