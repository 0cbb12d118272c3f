// Stand-in for Tencent X5/TBS browser SDK (it downloads a native web engine at run time):
// URL checks, as android.webkit.URLUtil does them.
package com.tencent.smtt.sdk;

public final class URLUtil {

    private URLUtil() {
    }

    public static boolean isNetworkUrl(String url) {
        return android.webkit.URLUtil.isNetworkUrl(url);
    }
}
