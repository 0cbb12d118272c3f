// Stand-in for the China Mobile one-click login SDK (a carrier's remote login service; not served
// by any registry): receives the JSON result of a token or phone-info request.
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject result);
}
