/*
 * Detects URLs whose text contains "jumpRealLink" anywhere and navigates to the URL held in that
 * query parameter, always passing "web" as the source.
 */
package app.webview;

import android.content.Context;
import android.net.Uri;

import app.navigation.NavigationHelper;

public class JumpRealLinkHelper {

    public static boolean isJumpRealLink(String url) {
        return url.contains("jumpRealLink");
    }

    public static void jumpToRealLink(Context mContext, String url, String source) {
        final Uri uri = Uri.parse(url);
        final String jumpRealLinkUrl =   uri.getQueryParameter("jumpRealLink");
        NavigationHelper.navigate(mContext, jumpRealLinkUrl,"web");
    }
}
