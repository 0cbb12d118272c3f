// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). The applet's cookie store; keeps the current
// applet id.
package com.syvonix.lib.applet.core.net;

public final class AppletCookieJar {
    private static final AppletCookieJar INSTANCE = new AppletCookieJar();
    private String appId;

    public static AppletCookieJar getInstance() {
        return INSTANCE;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
