// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// SDK settings.
package com.sdk.base.framework.config;

public class BaseConfig {

    public static Boolean isDebug = false;

    private BaseConfig() {
    }
}
