/*
 * Supplies identity, device and app values for requests, all as strings except the user type,
 * which is an int.
 */
package com.sina.ggt.httpprovider;

public interface ParameterGetter {

    String getUuid();

    String getUid();

    String getToken();

    String getService();

    String getIMSI();

    String getIMEI();

    String getDeviceToken();

    String getAppVersion();

    String getPhone();

    int getUserType();

    String getAnonymousId();

    String getOAID();

    String getMarketType();

    String getAppCode();

}
