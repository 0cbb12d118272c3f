// Stand-in for the China Mobile one-click login SDK (not served by any registry): told when the
// login button of the authorisation page is pressed and when handling the press ends.
package com.cmic.gen.sdk.view;

import android.content.Context;
import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject data);

    void onLoginClickComplete(Context context, JSONObject data);
}
