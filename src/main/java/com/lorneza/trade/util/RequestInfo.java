package com.lorneza.trade.util;

import android.content.Context;

import com.soltetec.newstar.module.NBApplication;

import app.util2.DeviceInfo2;

/**
 * The app facts the trade API sends as request headers.
 */
public class RequestInfo {

    public static String getAppId(Context context) {
        return DeviceInfo2.getAppId();
    }

    public static String getActivityId() {
        return DeviceInfo2.getActivityId(NBApplication.getInstance());
    }

    public static String getReferrer() {
        return DeviceInfo2.getSourceId();
    }
}
