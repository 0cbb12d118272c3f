/*
 * Supplies the request values that the HTTP layer reads through ParameterGetter. Each getter reads
 * them at call time from the user session, the device identity store, DeviceInfo2, the package
 * manager or the analytics SDK, so a login or logout shows up in the next request. Most getters
 * pass their value through orEmpty, and user fields come back empty while no one is logged in.
 */
package com.soltetec.newstar.module;

import android.content.Context;
import android.content.pm.PackageManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sina.ggt.httpprovider.ParameterGetter;

import app.settings2.DeviceIdentity;
import app.user.UserHelper;
import app.util2.DeviceInfo2;

/**
 * The values that every API request carries in its headers (see RetrofitFactory): the saved user's
 * token, id, phone and type, the device's ids and the app's version and code. OkHttp takes no null
 * header value, so a value that is not known is "".
 */
public class HttpParameters implements ParameterGetter {

    private final Context context;

    public HttpParameters(Context context) {
        // Keeps the application context, because NBApplication installs this object in
        // HttpApiFactory for the whole process and it must not hold on to a screen.
        this.context = context.getApplicationContext();
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    @Override
    public String getUuid() {
        return orEmpty(DeviceIdentity.getUuid());
    }

    @Override
    public String getUid() {
        // A logged-out session sends "" even if a user id is still stored.
        return UserHelper.getInstance().isLogin() ? orEmpty(UserHelper.getInstance().getUserId()) : "";
    }

    @Override
    public String getToken() {
        return UserHelper.getInstance().getToken();
    }

    @Override
    public String getService() {
        return DeviceInfo2.INSTANCE.getServerId();
    }

    @Override
    public String getIMSI() {
        // The IMSI is never sent; this header is always empty.
        return "";
    }

    @Override
    public String getIMEI() {
        return orEmpty(DeviceIdentity.getImei());
    }

    @Override
    public String getDeviceToken() {
        return orEmpty(DeviceInfo2.INSTANCE.getPushClientId());
    }

    @Override
    public String getAppVersion() {
        try {
            // Flags 0 asks only for the basic package info, which is enough for versionName; the
            // app's own package is looked up, and a missing one gives "".
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public String getPhone() {
        // The phone number is sent only while someone is logged in.
        return UserHelper.getInstance().isLogin() ? orEmpty(UserHelper.getInstance().getUser().getPhone()) : "";
    }

    @Override
    public int getUserType() {
        return UserHelper.getInstance().getUserType();
    }

    @Override
    public String getAnonymousId() {
        // The analytics SDK's anonymous id, fetched through its shared instance for the
        // application context.
        return orEmpty(SensorsDataAPI.sharedInstance(context).getAnonymousId());
    }

    @Override
    public String getOAID() {
        return orEmpty(DeviceIdentity.getOaid());
    }

    @Override
    public String getMarketType() {
        return "";
    }

    @Override
    public String getAppCode() {
        return DeviceInfo2.INSTANCE.getAppCode();
    }
}
