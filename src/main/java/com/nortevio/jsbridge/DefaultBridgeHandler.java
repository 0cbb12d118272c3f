/*
 * Fallback handler that ignores the data and answers any non-null callback with "success".
 */
package com.nortevio.jsbridge;

public class DefaultBridgeHandler implements JsBridge.BridgeHandler {
    @Override
    public void handler(String data, WebViewJavascriptBridge.JavaScriptCallback callback) {
        if(callback != null){
            callback.callback("success");
        }
    }
}
