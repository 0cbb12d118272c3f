/*
 * Web view that owns a JsBridge bound to itself, built in each constructor, and passes calls
 * through to it. callHandler forwards message, callback and method name unchanged; destroyBridge
 * is the only place here that calls the bridge's destroy.
 */
package com.nortevio.jsx5bridge;

import android.content.Context;
import android.util.AttributeSet;

import com.nortevio.jsbridge.ResponseCallback;
import com.tencent.smtt.sdk.WebView;

public class JsBridgeWebViewX5 extends WebView {

    public JsBridge bridge;

    public JsBridgeWebViewX5(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBridge();
    }

    public JsBridgeWebViewX5(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initBridge();
    }

    public JsBridge getBridge() {
        return bridge;
    }

    public void callHandler(String message, ResponseCallback responseCallback, String methodName) {
        bridge.callHandler(message, responseCallback, methodName);
    }

    /**
     * Runs after super returns in both constructors; each call replaces bridge with a new
     * instance.
     */
    public final void initBridge() {
        bridge = new JsBridge(this);
    }

    public void destroyBridge() {
        bridge.destroy();
    }
}
