// Stand-in for the Sensors Analytics SDK (a remote analytics service): the tracking calls that the
// SDK's build plugin injects into click and select handlers. No event is sent, so they do nothing.
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import java.util.Map;

public class SensorsDataAutoTrackHelper {

    private SensorsDataAutoTrackHelper() {
    }

    public static void trackViewOnClick(View view) {
    }

    public static void trackListView(AdapterView<?> parent, View view, int position) {
    }

    public static void trackDialog(DialogInterface dialog, int which) {
    }

    public static void trackRadioGroup(RadioGroup group, int checkedId) {
    }

    public static void trackTabHost(String tabId) {
    }

    public static void trackTabLayoutSelected(Object listener, Object tab) {
    }

    /** Follows a loadUrl the caller has already made; only tracks, so it does not load again. */
    public static void loadUrl2(View webView, String url) {
    }

    public static void loadUrl2(View webView, String url, Map<String, String> additionalHttpHeaders) {
    }
}
