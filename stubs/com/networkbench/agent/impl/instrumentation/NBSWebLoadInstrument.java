// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// wrapper that stands for WebView.setWebViewClient. It makes the real call and nothing else.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class NBSWebLoadInstrument {

    private NBSWebLoadInstrument() {
    }

    public static void setWebViewClient(WebView webView, WebViewClient client) {
        webView.setWebViewClient(client);
    }
}
