package com.nortevio.jsbridge;

import android.content.Context;

import com.nortevio.logutil.Logger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Helpers shared by the WebView bridges: injecting the page-side bridge script (asset
 * {@value #JS_FILE}) and reading the message a page sends through a "ytx_yy://" url.
 */
public class BridgeUtil {
    public static final String SCHEME = "ytx_yy://";
    public static final String JS_FILE = "WebViewJavascriptBridge.js";

    /**
     * The message JSON after the scheme; an url without the scheme gives null.
     */
    public static String getDataFromUrl(String url) {
        if (url == null || !url.startsWith(SCHEME)) {
            return null;
        }
        return url.substring(SCHEME.length());
    }

    public static void webViewLoadLocalJs(android.webkit.WebView view) {
        String js = assetFileToString(view.getContext(), JS_FILE);
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    public static void webViewLoadLocalJs(com.tencent.smtt.sdk.WebView view) {
        String js = assetFileToString(view.getContext(), JS_FILE);
        if (js != null) {
            view.loadUrl("javascript:" + js);
        }
    }

    /**
     * The asset's text with line breaks dropped (so it fits a javascript: url), or null when the
     * asset cannot be read.
     */
    public static String assetFileToString(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().startsWith("//")) continue;
                sb.append(line);
            }
            return sb.toString();
        } catch (IOException e) {
            Logger.error("bridge script not loaded: " + e.getMessage());
            return null;
        }
    }
}
