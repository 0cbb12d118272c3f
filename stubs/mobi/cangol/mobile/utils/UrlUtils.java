// Stand-in for cangol mobile-sdk (not served by any registry): utils.UrlUtils, URL parts.
package mobi.cangol.mobile.utils;

import android.net.Uri;

public final class UrlUtils {

    private UrlUtils() {
    }

    public static String getHost(String url) {
        if (url == null) {
            return null;
        }
        return Uri.parse(url).getHost();
    }
}
