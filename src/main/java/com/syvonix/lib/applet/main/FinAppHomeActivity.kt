// Written from its callers (the applet APIs, request, socket and UDP handlers in pending/): the mini-program host's
// main screen. It shows the applet's pages, starting with the start page from the applet's unzipped source, and
// sends native events to the pages' JS. The pages' API calls (their JS bridge, see AppletPageView) go to the API
// groups (BaseApi) this host answers with, by event name; the answer goes back to the calling page.
package com.syvonix.lib.applet.main

import android.app.Application
import android.content.Intent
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
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.ApisManager
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.handlers.BlankApi
import com.syvonix.lib.applet.api.handlers.InnerAudioContextApi
import com.syvonix.lib.applet.api.handlers2.ApmMonitorModuleHandler
import com.syvonix.lib.applet.api.handlers2.AuthorizeModuleHandler
import com.syvonix.lib.applet.api.menu.MenuButtonRectApi
import com.syvonix.lib.applet.api.request.DownloadFileApi
import com.syvonix.lib.applet.api.request.RequestApi
import com.syvonix.lib.applet.api.request.TaskAbortApi
import com.syvonix.lib.applet.api.request.UploadFileHandler
import com.syvonix.lib.applet.api.storage.StorageModule
import com.syvonix.lib.applet.api.udp.UdpApiHandler
import com.syvonix.lib.applet.api.ui.KeyboardApi
import com.syvonix.lib.applet.api.ui.PageScrollApi
import com.syvonix.lib.applet.api.websocket.WebSocketModule
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.extensions.dip
import com.syvonix.lib.applet.page.AppletPage
import com.syvonix.lib.applet.page.PageManager
import com.syvonix.lib.applet.utils.StorageUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class FinAppHomeActivity : FinAppBaseActivity(), ApiListener {

    companion object {
        private const val TAG = "FinAppHomeActivity"
    }

    var pageManager: PageManager? = null
        private set

    val currentPage: AppletPage?
        get() = pageManager?.getCurrentPage()

    private var buttonContainer: RelativeLayout? = null

    /** The API groups the pages' calls go to; built in onCreate, once the applet's info is read. */
    var apisManager: ApisManager? = null
        private set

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
        apisManager = ApisManager(createApis()).apply { onCreate() }
        pageManager = PageManager(pageContainer).apply { openPage(getStartPageUrl()) }
    }

    /**
     * The API groups of this host, each for the events it lists in apis(); taskAbort reaches the request, download
     * and upload groups' tasks.
     */
    private fun createApis(): List<BaseApi> {
        val requestApi = RequestApi(this)
        val downloadFileApi = DownloadFileApi(this, this)
        val uploadFileHandler = UploadFileHandler(this, this)
        return listOf(
            BlankApi(this),
            PageScrollApi(this),
            KeyboardApi(this),
            MenuButtonRectApi(this),
            InnerAudioContextApi(this),
            UdpApiHandler(this),
            StorageModule(this, this),
            AuthorizeModuleHandler(this),
            ApmMonitorModuleHandler(this),
            requestApi,
            uploadFileHandler,
            downloadFileApi,
            TaskAbortApi(this, requestApi, downloadFileApi, uploadFileHandler),
            WebSocketModule(this)
        )
    }

    override fun getAppInfo(): FinAppInfo = mFinAppInfo

    override fun getAppConfig(): AppConfig =
        AppConfig(mFinAppInfo.getFinStoreConfig()?.getStoreName(), mFinAppInfo.getFrameworkVersion(), mAppId)

    /**
     * A page's API call: params (a JSON object; blank for none) go to the group that answers event, and its
     * answer goes back to the page whose web view has viewId under callbackId. Params that are no JSON object
     * fail the call.
     */
    fun invokeApi(event: String?, params: String?, viewId: Int, callbackId: String?) {
        FinAppTrace.d(TAG, "invoke $event $params ($viewId, $callbackId)")
        if (event.isNullOrEmpty()) {
            return
        }
        val callback = PageCallback(this, event, viewId, callbackId)
        val param = try {
            if (params.isNullOrBlank()) JSONObject() else JSONObject(params)
        } catch (e: JSONException) {
            callback.onFail(apiFail(event, "invalid params"))
            return
        }
        val manager = apisManager
        if (manager == null) {
            callback.onFail()
            return
        }
        manager.invoke(event, param, callback)
    }

    /**
     * A page's synchronous API call: the answering group's result string, null when no group answers event
     * synchronously or params are no JSON object.
     */
    fun invokeApiSync(event: String?, params: String?): String? {
        if (event.isNullOrEmpty()) {
            return null
        }
        val param = try {
            if (params.isNullOrBlank()) JSONObject() else JSONObject(params)
        } catch (e: JSONException) {
            return null
        }
        return apisManager?.invokeSync(event, param)
    }

    override fun onStart() {
        super.onStart()
        apisManager?.onStart()
    }

    override fun onResume() {
        super.onResume()
        apisManager?.onResume()
    }

    override fun onPause() {
        super.onPause()
        apisManager?.onPause()
    }

    override fun onStop() {
        super.onStop()
        apisManager?.onStop()
    }

    override fun onDestroy() {
        apisManager?.onDestroy()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        apisManager?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The answer of one page call: the result object (empty for none) with errMsg "<event>:ok" unless it has
     * one, or the error with errMsg "<event>:fail" unless it has one; a cancel answers "<event>:fail cancel".
     */
    private class PageCallback(
        private val activity: FinAppHomeActivity,
        private val event: String,
        private val viewId: Int,
        private val callbackId: String?
    ) : ICallback {

        override fun onSuccess(result: JSONObject?) {
            val json = result ?: JSONObject()
            if (!json.has("errMsg")) {
                json.put("errMsg", "$event:ok")
            }
            send(json)
        }

        override fun onFail(error: JSONObject?) {
            val json = error ?: JSONObject()
            if (!json.has("errMsg")) {
                json.put("errMsg", "$event:fail")
            }
            send(json)
        }

        override fun onCancel() {
            send(apiFail(event, "cancel"))
        }

        private fun send(json: JSONObject) {
            activity.runOnUiThread {
                activity.invokePage(viewId) { currentPageCore.invokeCallbackHandler(callbackId, json.toString()) }
            }
        }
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
