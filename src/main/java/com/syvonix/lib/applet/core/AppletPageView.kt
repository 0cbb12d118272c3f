// Written from its callers (the pending input, cover, camera and native-view code and the host's pages): one page's
// web view inside the applet host, the events native code sends to that page's JS, and the page's API calls to the
// host (its JS calls invokeHandler / invokeSyncHandler on the JS_CORE object; results come back through
// invokeCallbackHandler).
package com.syvonix.lib.applet.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class AppletPageView(context: Context, viewId: Int) : FrameLayout(context) {

    val pageWebView = PageWebView(context, viewId)

    init {
        addView(pageWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun loadPage(url: String) {
        pageWebView.loadUrl(url)
    }

    fun subscribeEventToView(event: String?, data: String?) {
        pageWebView.subscribeHandler(event, data, null)
    }

    /**
     * Answers the page's API call callbackId with result (a JSON string); nothing is sent for a call
     * without an id.
     */
    fun invokeCallbackHandler(callbackId: String?, result: String?) {
        if (callbackId.isNullOrEmpty()) {
            return
        }
        pageWebView.invokeCallbackHandler(callbackId, result)
    }

    /**
     * Focuses the page's web view and brings up the soft keyboard for it; params are the page's input
     * description as JSON.
     */
    fun showKeyboard(params: String?) {
        pageWebView.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.showSoftInput(pageWebView, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * The web view of one page; viewId tells the page apart in events (0 stands for the applet's logic, so
     * pages count from 1).
     */
    @SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
    class PageWebView(context: Context, val viewId: Int) : WebView(context) {

        init {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.allowFileAccess = true
            webViewClient = WebViewClient()
            addJavascriptInterface(JsCore(this), JS_CORE)
        }

        /**
         * Calls the page-side bridge's invokeCallbackHandler(callbackId, result), on the UI thread.
         */
        fun invokeCallbackHandler(callbackId: String, result: String?) {
            val script = "window.$JS_BRIDGE && $JS_BRIDGE.invokeCallbackHandler(" +
                    "${JSONObject.quote(callbackId)}, ${JSONObject.quote(result)})"
            if (Looper.myLooper() == Looper.getMainLooper()) {
                evaluateJavascript(script, null)
            } else {
                post { evaluateJavascript(script, null) }
            }
        }

        /**
         * Calls the page-side bridge's subscribeHandler(event, params, viewId); params stay a JSON string. The
         * callback gets the script's result.
         */
        fun subscribeHandler(event: String?, params: String?, callback: ValueCallback<String>?) {
            val script = "window.$JS_BRIDGE && $JS_BRIDGE.subscribeHandler(" +
                    "${JSONObject.quote(event)}, ${JSONObject.quote(params)}, $viewId)"
            evaluateJavascript(script, callback)
        }

        companion object {
            const val JS_BRIDGE = "FinAppJSBridge"
            const val JS_CORE = "FinAppJSCore"
        }
    }

    /**
     * What the page's JS calls: an API call with its JSON params, answered later under callbackId, or a
     * synchronous one answered at once. The host activity that shows the page handles both.
     */
    private class JsCore(private val webView: PageWebView) {

        private val host: FinAppHomeActivity?
            get() = webView.context as? FinAppHomeActivity

        @JavascriptInterface
        fun invokeHandler(event: String?, params: String?, callbackId: String?) {
            val activity = host ?: return
            activity.runOnUiThread { activity.invokeApi(event, params, webView.viewId, callbackId) }
        }

        @JavascriptInterface
        fun invokeSyncHandler(event: String?, params: String?): String? {
            return host?.invokeApiSync(event, params)
        }
    }
}
