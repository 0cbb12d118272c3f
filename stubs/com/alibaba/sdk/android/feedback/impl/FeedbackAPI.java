// Stand-in for Aliyun user feedback SDK (a remote service; not served by any registry). The
// feedback page is the service's web page, which can't be reached, so no feedback activity opens.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Activity;
import android.app.Application;

public class FeedbackAPI {

    /** The feedback activity while it is open; none ever opens here. */
    public static Activity activity;

    private static Application application;
    private static String appKey;
    private static String userNick;

    private FeedbackAPI() {
    }

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    public static void openFeedbackActivity() {
    }
}
