// Written from its callers (the pending input, cover, camera and native-view code and the host's pages): one page's
// web view inside the applet host, and the events native code sends to that page's JS.
package com.syvonix.lib.applet.core

import android.annotation.SuppressLint
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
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
        }
    }
}
