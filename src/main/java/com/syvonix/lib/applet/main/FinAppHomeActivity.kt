// Written from its callers (the applet APIs, request, socket and UDP handlers in pending/): the mini-program host's
// main screen. It shows the applet's pages, starting with the start page from the applet's unzipped source, and
// sends native events to the pages' JS.
package com.syvonix.lib.applet.main

import android.app.Application
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.dip
import com.syvonix.lib.applet.page.AppletPage
import com.syvonix.lib.applet.page.PageManager
import com.syvonix.lib.applet.utils.StorageUtils
import java.io.File

class FinAppHomeActivity : FinAppBaseActivity() {

    companion object {
        private const val TAG = "FinAppHomeActivity"
    }

    var pageManager: PageManager? = null
        private set

    val currentPage: AppletPage?
        get() = pageManager?.getCurrentPage()

    private var buttonContainer: RelativeLayout? = null

    /**
     * The pages fill the screen; the button container (its close button moves the applet to the back) sits at
     * the top right above them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        useOwnWebViewDataDirectory()
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this)
        val pageContainer = FrameLayout(this)
        root.addView(pageContainer, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val closeButton = ImageButton(this)
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
        closeButton.setBackgroundColor(Color.TRANSPARENT)
        closeButton.setOnClickListener { onNavigationBarCloseButtonClicked() }
        buttonContainer = RelativeLayout(this).apply {
            addView(closeButton, RelativeLayout.LayoutParams(dip(32), dip(32)))
        }
        root.addView(buttonContainer, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END
        ).apply {
            topMargin = dip(6)
            marginEnd = dip(10)
        })
        setContentView(root)
        pageManager = PageManager(pageContainer).apply { openPage(getStartPageUrl()) }
    }

    /**
     * The host runs in the applet's own process; from Android 9 the web views of a second process need their own
     * data directory.
     */
    private fun useOwnWebViewDataDirectory() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val process = Application.getProcessName()
            if (process != packageName) {
                try {
                    WebView.setDataDirectorySuffix(process.substringAfterLast(':'))
                } catch (e: IllegalStateException) {
                    // A web view was already used in this process; its directory stays.
                }
            }
        }
    }

    fun getButtonContainer(): RelativeLayout? = buttonContainer

    /**
     * The start page: the start params' page path as an .html file in the applet's unzipped source, with its
     * query; "index" when no path is given.
     */
    private fun getStartPageUrl(): String {
        val pageURL = mFinAppInfo.getStartParams()?.pageURL?.removePrefix("/")
        val path = pageURL?.substringBefore('?')?.removeSuffix(".html").takeUnless { it.isNullOrBlank() } ?: "index"
        val query = pageURL?.substringAfter('?', "").orEmpty()
        val sourceDir = StorageUtils.getMiniAppSourceDir(
            this, mFinAppInfo.getFinStoreConfig()?.getStoreName(), mFinAppInfo.getFrameworkVersion(), mAppId
        )
        val url = Uri.fromFile(File(sourceDir, "$path.html")).toString()
        FinAppTrace.d(TAG, "start page $url")
        return if (query.isEmpty()) url else "$url?$query"
    }

    /**
     * Runs block on the page whose web view has viewId; nothing happens when no such page is open.
     */
    fun invokePage(viewId: Int, block: AppletPage.() -> Unit) {
        pageManager?.getPage(viewId)?.block()
    }

    /**
     * Sends event with its JSON params to the applet's JS, on the UI thread: to the page whose web view has
     * viewId, or to the current page for 0 (the applet's logic). The callback gets the script's result.
     */
    fun subscribeHandler(event: String?, params: String?, viewId: Int, callback: ValueCallback<String>?) {
        runOnUiThread {
            val page = if (viewId == 0) currentPage else pageManager?.getPage(viewId)
            page?.currentPageCore?.pageWebView?.subscribeHandler(event, params, callback)
        }
    }

    fun notifyServiceSubscribeHandler(event: String?, params: String?, viewId: Int) {
        subscribeHandler(event, params, viewId, null)
    }

    override fun serviceSubscribeCallbackHandler(event: String?, params: String?, viewId: Int, callback: ValueCallback<String>?) {
        subscribeHandler(event, params, viewId, callback)
    }
}
