/*
 * WebView that creates its own WebViewJavascriptBridge when constructed and passes handler
 * registration and outgoing calls to it. release clears the bridge.
 */
package com.nortevio.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class JsBridgeWebView extends WebView {

    public WebViewJavascriptBridge bridge;

    public JsBridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBridge();
    }

    public JsBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge();
    }

    /**
     * Declared final, so a subclass cannot override this method, which runs from the constructors
     * before the subclass's fields are initialised.
     */
    public final void initBridge() {
        bridge = new WebViewJavascriptBridge(this);
    }

    public void callHandler(String handlerName, ResponseCallback callBack, String data) {
        bridge.callHandler(handlerName, callBack, data);
    }

    public void registerHandler(String handlerName, JsBridge.BridgeHandler handler) {
        bridge.registerHandler(handlerName, handler);
    }

    public WebViewJavascriptBridge getBridge() {
        return bridge;
    }

    public void release() {
        bridge.clear();
    }
}
