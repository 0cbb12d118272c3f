// Stand-in for the China Telecom/Unicom one-click login SDK (a carrier's remote login service;
// not served by any registry):
// base of the SDK's managers.
package com.sdk.base.module.manager;

public class SDKManager {

    protected SDKManager() {
    }
}
