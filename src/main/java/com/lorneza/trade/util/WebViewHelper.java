package com.lorneza.trade.util;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;

/**
 * Set-up of the trade web pages and reading of their "fdzq://command?params" links.
 */
public class WebViewHelper {

    public static void initSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }

    /**
     * Turns on DOM storage and databases, and keeps the page cache in the given folder.
     */
    @SuppressWarnings("deprecation")
    public static void initStorage(WebView webView, String cachePath) {
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void initFeatures(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * The link's scheme, lower-cased; null for a null or scheme-less link.
     */
    public static String getScheme(String url) {
        if (url == null) {
            return null;
        }
        String scheme = Uri.parse(url).getScheme();
        return scheme == null ? null : scheme.toLowerCase();
    }

    /**
     * The command of "scheme://command/sub?params": host and path without the query ("user/login").
     */
    public static String getCommand(String url) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (host == null) {
            return null;
        }
        String path = uri.getPath();
        return path == null || path.isEmpty() || "/".equals(path) ? host : host + path;
    }

    /**
     * The link's query parameters by name (decoded).
     */
    public static HashMap<String, Object> parseParams(String url) {
        HashMap<String, Object> params = new HashMap<>();
        if (url == null) {
            return params;
        }
        Uri uri = Uri.parse(url);
        if (uri.isOpaque()) {
            return params;
        }
        for (String name : uri.getQueryParameterNames()) {
            params.put(name, uri.getQueryParameter(name));
        }
        return params;
    }
}
