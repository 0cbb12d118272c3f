// Stand-in for the FinClip-style applet SDK that com.syvonix.lib.applet repackages (its host classes
// are not in the tree and no registry serves them). Sets and removes cookies in Android's cookie
// store.
package com.syvonix.lib.applet.modules.webview;

import android.webkit.CookieManager;

public class WebViewCookieManager {
    public void setCookie(String url, String cookie) {
        if (url == null || cookie == null) {
            return;
        }
        CookieManager.getInstance().setCookie(url, cookie);
        CookieManager.getInstance().flush();
    }

    /** Expires every cookie of the URL's host. */
    public void removeCookie(String url) {
        if (url == null) {
            return;
        }
        CookieManager manager = CookieManager.getInstance();
        String cookies = manager.getCookie(url);
        if (cookies == null) {
            return;
        }
        for (String cookie : cookies.split(";")) {
            String name = cookie.split("=")[0].trim();
            manager.setCookie(url, name + "=; Max-Age=0");
        }
        manager.flush();
    }
}
