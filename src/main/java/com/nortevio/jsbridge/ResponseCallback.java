package com.nortevio.jsbridge;

/**
 * Receives the page's answer to a call the app made into its JavaScript (callHandler).
 */
public interface ResponseCallback {
    void onResponse(String data);
}
