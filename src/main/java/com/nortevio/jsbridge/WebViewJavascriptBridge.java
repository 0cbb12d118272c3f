package com.nortevio.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native side of a WebView's JS bridge. The page's script sends messages as
 * {@link BridgeMessage} JSON (through the bridge url that the WebView client hands to
 * {@link #_handleMessageFromJs(String)}): a call of a registered native handler, or the answer to
 * a native call. Native calls into the page ({@link #callHandler}) go to the script's
 * {@code WebViewJavascriptBridge._handleMessageFromNative}; they wait in a queue until the page
 * has finished loading ({@link #onPageFinished()}).
 */
public class WebViewJavascriptBridge {

    /** Sends a native handler's answer back to the page. */
    public interface JavaScriptCallback {
        void callback(String data);
    }

    private static final String JS_RECEIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, JsBridge.BridgeHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> responseCallbacks = Collections.synchronizedMap(new HashMap<>());
    private List<String> startupQueue = new ArrayList<>();
    private long uniqueId;

    public WebViewJavascriptBridge(WebView webView) {
        this.webView = webView;
    }

    public void registerHandler(String handlerName, JsBridge.BridgeHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    /** Calls the page's handler with data; callback (may be null) gets its answer. */
    public void callHandler(String handlerName, ResponseCallback callback, String data) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            if (data != null) {
                message.put("data", data);
            }
            if (callback != null) {
                String callbackId = "native_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
                responseCallbacks.put(callbackId, callback);
                message.put("callbackId", callbackId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        queueMessage(message.toString());
    }

    /** The page finished loading: the queued native calls are sent. */
    public synchronized void onPageFinished() {
        List<String> queue = startupQueue;
        startupQueue = null;
        if (queue != null) {
            for (String message : queue) {
                dispatchMessage(message);
            }
        }
    }

    /** A message from the page's script (BridgeMessage JSON). */
    public void _handleMessageFromJs(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        BridgeMessage message = BridgeMessage.fromJson(json);
        String responseId = message.getResponseId();
        if (!TextUtils.isEmpty(responseId)) {
            ResponseCallback callback = responseCallbacks.remove(responseId);
            if (callback != null) {
                callback.onResponse(message.getResponseData());
            }
            return;
        }
        JsBridge.BridgeHandler handler = handlers.get(message.getHandlerName());
        if (handler == null) {
            return;
        }
        final String callbackId = message.getCallbackId();
        JavaScriptCallback answer = null;
        if (!TextUtils.isEmpty(callbackId)) {
            answer = data -> {
                JSONObject response = new JSONObject();
                try {
                    response.put("responseId", callbackId);
                    response.put("responseData", data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                queueMessage(response.toString());
            };
        }
        handler.handler(message.getData(), answer);
    }

    /** Forgets the handlers, the pending answers and the queued calls. */
    public synchronized void clear() {
        handlers.clear();
        responseCallbacks.clear();
        if (startupQueue != null) {
            startupQueue.clear();
        }
    }

    private synchronized void queueMessage(String message) {
        if (startupQueue != null) {
            startupQueue.add(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void dispatchMessage(String message) {
        final String escaped = message.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r").replace("%", "\\x25");
        final String script = String.format(JS_RECEIVE, escaped);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            webView.loadUrl(script);
        } else {
            mainHandler.post(() -> webView.loadUrl(script));
        }
    }
}
