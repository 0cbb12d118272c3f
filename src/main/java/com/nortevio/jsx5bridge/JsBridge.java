package com.nortevio.jsx5bridge;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.nortevio.jsbridge.BridgeMessage;
import com.nortevio.jsbridge.ResponseCallback;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native side of an X5 WebView's JS bridge (the X5 twin of
 * com.nortevio.jsbridge.WebViewJavascriptBridge). The page's script sends BridgeMessage JSON
 * through "ytx_yy://" urls (BridgeRouter's client hands them to _handleMessageFromJs): a call of a
 * registered handler, or the answer to a native call. Native calls into the page go to the
 * script's WebViewJavascriptBridge._handleMessageFromNative and wait in a queue until the page
 * has finished loading.
 */
public class JsBridge {

    /** Sends a native handler's answer back to the page. */
    public interface JsCallback {
        void callback(String data);
    }

    private static final String JS_RECEIVE = "javascript:WebViewJavascriptBridge._handleMessageFromNative('%s');";

    private final WebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, BridgeRouter.MessageHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> responseCallbacks = Collections.synchronizedMap(new HashMap<>());
    private List<String> startupQueue = new ArrayList<>();
    private long uniqueId;

    public JsBridge(WebView webView) {
        this.webView = webView;
    }

    public void registerHandler(String handlerName, BridgeRouter.MessageHandler handler) {
        if (handlerName != null && handler != null) {
            handlers.put(handlerName, handler);
        }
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
        BridgeRouter.MessageHandler handler = handlers.get(message.getHandlerName());
        if (handler == null) {
            return;
        }
        final String callbackId = message.getCallbackId();
        JsCallback answer = null;
        if (!TextUtils.isEmpty(callbackId)) {
            answer = new JsCallback() {
                @Override
                public void callback(String data) {
                    JSONObject response = new JSONObject();
                    try {
                        response.put("responseId", callbackId);
                        response.put("responseData", data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    queueMessage(response.toString());
                }
            };
        }
        handler.handleMessage(message.getData(), answer);
    }

    /** Forgets the handlers, the pending answers and the queued calls. */
    public synchronized void destroy() {
        handlers.clear();
        responseCallbacks.clear();
        if (startupQueue != null) {
            startupQueue.clear();
        }
        mainHandler.removeCallbacksAndMessages(null);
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
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl(script);
                }
            });
        }
    }
}
