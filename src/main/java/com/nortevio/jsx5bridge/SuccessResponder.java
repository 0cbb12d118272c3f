/*
 * Answers every bridge message with "success", ignoring its content and skipping null callbacks.
 */
package com.nortevio.jsx5bridge;

public class SuccessResponder implements BridgeRouter.MessageHandler {

    @Override
    public void handleMessage(String message, JsBridge.JsCallback callback) {
        if (callback != null) {
            callback.callback("success");
        }
    }
}
