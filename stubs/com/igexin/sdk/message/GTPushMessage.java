// Stand-in for the Getui push SDK (a remote push service; not served by any registry):
// base of the push messages.
package com.igexin.sdk.message;

public class GTPushMessage {

    private String appid;
    private String clientId;
    private String pkgName;

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPkgName() {
        return pkgName;
    }
}
