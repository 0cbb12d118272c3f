// Stand-in for the Tingyun NBS APM agent (a remote monitoring service, not served by any registry):
// the WebViewClient base class that the agent substitutes. It adds nothing to WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
