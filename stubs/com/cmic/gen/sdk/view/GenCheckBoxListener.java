// Stand-in for the China Mobile one-click login SDK (not served by any registry): called when the
// login button is pressed while the agreement box is unchecked.
package com.cmic.gen.sdk.view;

import android.content.Context;
import org.json.JSONObject;

public interface GenCheckBoxListener {
    void onLoginClick(Context context, JSONObject data);
}
