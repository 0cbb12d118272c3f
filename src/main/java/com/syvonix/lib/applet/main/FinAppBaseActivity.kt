/*
 * Runs one applet inside an activity and reports its state to a binder service in the same
 * package. In onCreate it decodes the applet config and info JSON from the launch intent and
 * publishes them to AppletContainer; it also binds the service, registers a broadcast receiver for
 * callback and cookie actions, and forwards each lifecycle step. Every remote call goes through
 * invokeAidlServerApi, which runs the call at once when connected; otherwise it queues the call
 * and binds, and onServiceConnected replays the queue in order. updateFinAppInfo is the single
 * path that swaps in new applet info. Along that path it rebuilds the domain and API checkers from
 * the info's embedded store record, so mFinAppInfo must be set before mAppId or any of these
 * helpers is read.
 */
package com.syvonix.lib.applet.main

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.util.DisplayMetrics
import android.util.Log
import android.webkit.ValueCallback

import com.syvonix.lib.applet.api.ApiChecker
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.crash.CrashHandler
import com.syvonix.lib.applet.core.domain.DomainChecker
import com.syvonix.lib.applet.core.image.ImageLoadCallback
import com.syvonix.lib.applet.core.image.ImageLoader
import com.syvonix.lib.applet.core.net.AppletCookieJar
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.ipc.AidlApiCall
import com.syvonix.lib.applet.ipc.AidlListener
import com.syvonix.lib.applet.ipc.AidlReceiver
import com.syvonix.lib.applet.ipc.AppStateInfo
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.modules.appletloadinglayout.FinAppletLoadingLayout
import com.syvonix.lib.applet.modules.base.BaseActivity
import com.syvonix.lib.applet.modules.common.broadcastPermission
import com.syvonix.lib.applet.modules.webview.WebViewCookieManager
import com.syvonix.lib.applet.monitor.AppletMonitor
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.utils.KeyboardUtils
import com.syvonix.lib.applet.utils.StorageUtils
import com.google.gson.GsonBuilder
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper

import compat.CustomAnimationOptions

/**
 * Open base for applet activities; onCreate throws IllegalArgumentException when the config, the
 * info or the appId is missing, so code running after super.onCreate can rely on mFinAppConfig,
 * mFinAppInfo and mAppId.
 */
@Suppress("UNUSED_PARAMETER")
open class FinAppBaseActivity : BaseActivity() {

    companion object {

        private const val TAG = "FinAppBaseActivity"

        /**
         * Intent extra keys; the config and info extras hold JSON strings that mGson decodes in
         * onCreate and onNewIntent, and the session id extra is a plain string that defaults to
         * "".
         */
        const val EXTRA_FIN_APP_CONFIG = "finAppConfig"
        const val EXTRA_FIN_APP_INFO = "finAppInfo"
        const val EXTRA_IS_HOT_START = "isHotStart"
        const val EXTRA_HAS_DOWNLOADED_APPLET = "hasDownloadedApplet"
        const val EXTRA_IS_OPEN_NEW_VERSION_APP = "isOpenNewVersionApp"
        const val EXTRA_SESSION_ID = "sessionId"

        /**
         * Keys into activityTransitionAnim; moveTaskToBack reads the two back keys and
         * moveTaskToFront reads the two front keys.
         */
        const val MAP_KEY_TO_FRONT_ENTER_ANIM = "toFrontEnterAnim"
        const val MAP_KEY_TO_FRONT_EXIT_ANIM = "toFrontExitAnim"
        const val MAP_KEY_TO_BACK_ENTER_ANIM = "toBackEnterAnim"
        const val MAP_KEY_TO_BACK_EXIT_ANIM = "toBackExitAnim"

        /**
         * The callback action is registered as is, while the cookie actions get ".<appId>"
         * appended both in the IntentFilter and in the receiver's match, so a cookie broadcast
         * reaches only the activity of that applet.
         */
        const val ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER = "ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_SET = "ACTION_SERVICE_SUBSCRIBE_COOKIE_SET"
        const val ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE = "ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE"

    }

    val mGson = GsonBuilder().create()
    lateinit var mFinAppConfig: FinAppConfig
    @Volatile
    lateinit var mFinAppInfo: FinAppInfo
    lateinit var mSessionId: String
    /**
     * Set to true only by the getSessionId check in onAppCreate.
     */
    var mSessionIdInvalid : Boolean = false // 标识mSessionId与当前进程中的appletAidlServer的sessionId不一致。
    /**
     * Calls made while no service is connected; each add also triggers bindService, and
     * onServiceConnected replays the list in insertion order and then clears it.
     */
    private var toBeInvokedAidlServerApis = ArrayList<AidlApiCall>()

    /**
     * Map on the followings:
     *     toFrontEnterAnim
     *     toFrontExitAnim
     *     toBackEnterAnim
     *     toBackExitAnim
     */
    private val activityTransitionAnim = mapOf(
        MAP_KEY_TO_FRONT_ENTER_ANIM to 0,
        MAP_KEY_TO_FRONT_EXIT_ANIM to 0,
        MAP_KEY_TO_BACK_ENTER_ANIM to 0,
        MAP_KEY_TO_BACK_EXIT_ANIM to 0
    )

    /**
     * Listener handed to the remote server on connect and removed in onDestroy; it lets the server
     * ask which activity instance is calling.
     */
    private val callback: AidlListener =
        object : AidlListener.Stub() {
            override fun getCurrentActivityName(): String {
                return this@FinAppBaseActivity.activityName
            }
        }

    /**
     * Assigned only in onServiceConnected; invokeAidlServerApi reads it only while
     * isServiceConnected is true, and that flag is set after the assignment.
     */
    private lateinit var appAidlServer: AidlReceiver
    private var isServiceConnected = false

    private val serviceConnection = object : ServiceConnection {
        // Order on connect: wrap the binder, watch for its death, mark connected, register the
        // listener, then drain the queued calls.
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            appAidlServer = AidlReceiver.Stub.asInterface(service)
            try {
                // When the remote process dies, the recipient unlinks itself. If the applet is
                // bound to the main process, it kills this process; after that it binds again.
                service?.linkToDeath(object : IBinder.DeathRecipient {
                    override fun binderDied() {
                        service.unlinkToDeath(this, 0)
                        FinAppTrace.d(TAG, "binderDied, Binder remote service once again")
                        if (mFinAppConfig.isBindAppletWithMainProcess()) {
                            FinAppTrace.d(TAG, "binderDied,kill process")
                            AppletProcessManager.killProcess(this@FinAppBaseActivity)
                        }
                        bindService()
                    }
                }, 0)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }

            // The flag must be true before the replay below, because each replayed call goes back
            // through invokeAidlServerApi, which would otherwise append it to the very list being
            // iterated.
            isServiceConnected = true
            try {
                appAidlServer.registerListener(callback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            Log.d(TAG, "onServiceConnected toBeInvokedAidlServerApi : $toBeInvokedAidlServerApis")

            // Listener registration was already done directly above, so queued entries with those
            // two names are skipped; every other entry runs in the order it was queued, for
            // example getSessionId, then onAppCreate, then getDomainCrts from onCreate.
            toBeInvokedAidlServerApis.forEach({
                when (it.apiName) {
                    "registerListener" -> {

                    }
                    "unregisterListener" -> {

                    }
                    else -> {
                        // Goes through the normal path, so a queued "openRoom" still moves the
                        // task to the back after it runs.
                        invokeAidlServerApi(it.apiName, it.api)
                    }
                }
            })
            // Cleared only after every entry has run; any entry that threw was already logged
            // inside invokeAidlServerApi.
            toBeInvokedAidlServerApis.clear()
        }

        // With the flag false, later calls are queued again and each one starts a new bind.
        override fun onServiceDisconnected(name: ComponentName?) {
            isServiceConnected = false
            Log.d(TAG, "onServiceDisconnected")
        }
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent)
            FinAppTrace.e(TAG, "action:${intent.action}")
            // The cookie branches compare against mAppId as it is when the broadcast arrives,
            // built from the current mFinAppInfo.
            when (intent.action) {
                ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER -> {
                    val event = intent.getStringExtra("event")
                    val params = intent.getStringExtra("params")
                    // Broadcast-driven service callbacks carry no view and no reply channel, hence
                    // viewId 0 and a null callback.
                    serviceSubscribeCallbackHandler(event, params, 0, null)
                }
                "$ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE.$mAppId" -> {
                    val urlStr = intent.getStringExtra("url")
                    // A new WebViewCookieManager is created for each broadcast; the url extra may
                    // be null if the sender omitted it.
                    WebViewCookieManager().removeCookie(urlStr)
                }
                "$ACTION_SERVICE_SUBSCRIBE_COOKIE_SET.$mAppId" -> {
                    val urlStr = intent.getStringExtra("url")
                    val cookie = intent.getStringExtra("cookie")
                    WebViewCookieManager().setCookie(urlStr, cookie)
                }
            }
        }
    }

    /**
     * Binds by an implicit intent limited to this app's own package, with the action
     * "<packageName>.action.APP_AIDL_SERVER"; BIND_AUTO_CREATE starts the service if it is not
     * running. It is called from onCreate, from every queued call and from the death recipient.
     */
    private fun bindService() {
        Log.d(TAG, "bindService")
        bindService(
            Intent()
                .setPackage(packageName)
                .setAction("$packageName.action.APP_AIDL_SERVER"),
            serviceConnection,
            BIND_AUTO_CREATE
        )
    }

    /**
     * Uses reflection on Activity's private mActivityInfo to clear the declared screen orientation
     * to UNSPECIFIED; it returns false if the field lookup, the cast or the access fails.
     */
    private fun fixOrientation(): Boolean {
        try {
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field.get(this) as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Reads the internal styleable Window attribute array and resolves it against this activity's
     * theme. It then invokes the static ActivityInfo.isTranslucentOrFloating on the result; any
     * reflection failure leaves the answer false.
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            val styleableClass = Class.forName("com.android.internal.R\$styleable")
            val windowField = styleableClass.getField("Window")
            // The field is static, so it is read with a null receiver.
            val window = windowField.get(null) as IntArray
            val ta = obtainStyledAttributes(window)
            val m = ActivityInfo::class.java
                .getMethod("isTranslucentOrFloating", TypedArray::class.java)
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return isTranslucentOrFloating
    }

    /**
     * Whatever toString returns for this instance; it is compared with
     * AppletContainer.getCurrentApp().getActivityName() and returned to the remote listener.
     */
    internal val activityName: String
        get() = toString()

    /**
     * It first checks that this process belongs to the host's current session, and only then
     * reports creation. The report is sent only if this instance is the one AppletContainer names
     * as the current app.
     */
    private fun onAppCreate() {

        invokeAidlServerApi("getSessionId", fun(appAidlServer: AidlReceiver) {

            val sessionId = appAidlServer.getSessionId()
            FinAppTrace.d(TAG, "sessionId:$sessionId,mSessionId:$mSessionId, ${mSessionId == sessionId}")

            // The check applies only when the applet is bound to the main process. For example, if
            // the host has session id "b" while the intent carried "a", the activity is flagged,
            // the server is told, and a dialog that cannot be cancelled is shown; its button
            // reports a pause and kills this process.
            if (mFinAppConfig.isBindAppletWithMainProcess() && sessionId != mSessionId) {
                mSessionIdInvalid = true
                FinAppTrace.d(TAG, "onAppCreate,different sessionId ,kill process")
                appAidlServer.onSessionIdInvalid(mAppId)
                AlertDialog.Builder(this)
                    .setMessage(mFinAppConfig.getKillAppletProcessNotice() ?: "APP已被关闭，小程序无法单独使用，请您重新打开APP再使用小程序。")
                    .setPositiveButton("确定", object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            appAidlServer.onAppPause(mAppId)
                            AppletProcessManager.killProcess(this@FinAppBaseActivity)
                            SensorsDataAutoTrackHelper.trackDialog(dialog, which)
                        }
                    })
                    .setCancelable(false)
                    .show()
            }
        })

        val id = mAppId
        FinAppTrace.d(TAG, "onAppCreate : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        // Lifecycle reports come only from the instance AppletContainer names as current; every
        // other instance of this class stays silent.
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppCreate", fun(appAidlServer: AidlReceiver) {
                    // Full state snapshot: pid, task id, activity name, appId and the type,
                    // version and md5, with any null mapped to "".
                    appAidlServer.onAppCreate(
                        AppStateInfo(
                            Process.myPid(),
                            taskId,
                            activityName,
                            mAppId,
                            mFinAppInfo.getAppType() ?: "",
                            mFinAppInfo.getAppVersion() ?: "",
                            mFinAppInfo.getMd5() ?: ""
                        )
                    )
                }
            )
        }
    }

    private fun onAppDestroy() {
        val id = mAppId
        FinAppTrace.d(TAG, "onAppDestroy : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        // Like creation, destruction sends the full AppStateInfo, whereas the pause, resume, start
        // and stop reports below send only the appId.
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppDestroy", fun(appAidlServer: AidlReceiver) {
                    appAidlServer.onAppDestroy(
                        AppStateInfo(
                            Process.myPid(),
                            taskId,
                            activityName,
                            mAppId,
                            mFinAppInfo.getAppType() ?: "",
                            mFinAppInfo.getAppVersion() ?: "",
                            mFinAppInfo.getMd5() ?: ""
                        )
                    )
                }
            )
        }
    }

    private fun onAppPause() {
        val id = mAppId
        FinAppTrace.d(TAG, "onAppPause : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        // Same current-app guard as the other lifecycle reports.
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppPause", fun(appAidlServer: AidlReceiver) {
                    appAidlServer.onAppPause(mAppId)
                }
            )
        }
    }

    private fun onAppResume() {
        val id = mAppId
        FinAppTrace.d(TAG, "onAppResume : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppResume", fun(appAidlServer: AidlReceiver) {
                    appAidlServer.onAppResume(mAppId)
                }
            )
        }
    }

    private fun onAppStart() {
        val id = mAppId
        FinAppTrace.d(TAG, "onAppStart : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppStart", fun(appAidlServer: AidlReceiver) {
                    appAidlServer.onAppStart(mAppId)
                }
            )
        }
    }

    private fun onAppStop() {
        val id = mAppId
        FinAppTrace.d(TAG, "onAppStop : $id, ${AppletContainer.getCurrentApp().getActivityName()}, $activityName")
        if (AppletContainer.getCurrentApp().getActivityName() == activityName) {

            invokeAidlServerApi(
                "onAppStop", fun(appAidlServer: AidlReceiver) {
                    appAidlServer.onAppStop(mAppId)
                }
            )
        }
    }

    /**
     * infoMap only decides whether parsing happens. The JSON itself comes from getFinStoreApp,
     * meaning the "finStoreApp" string inside the current mFinAppInfo, and a Gson exception leaves
     * the result null.
     */
    private fun parseFinStoreApp(infoMap: Map<String, Any>?): FinStoreApp? {
        var finStoreApp: FinStoreApp? = null

        infoMap?.let {
            val json = getFinStoreApp()
            try {
                finStoreApp = mGson.fromJson(json, FinStoreApp::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return finStoreApp
    }

    fun getFinStoreApp(): String {
        // Returns "" when the info map is null, the key is absent or its value is not a String.
        return mFinAppInfo.getInfo()?.get("finStoreApp") as? String ?: ""
    }

    /**
     * Rebuilds the per-applet checkers from the store record, where every custom-data value may be
     * null when the record is missing.
     */
    private fun parseCustomData(map: Map<String, Any>?) {
        val finStoreApp: FinStoreApp? = parseFinStoreApp(map)
        // Temporary if either source says so; for example isTemp() false with appType "temporary"
        // gives true, and a missing store record with any other type gives false.
        var temporary = finStoreApp?.isTemp() ?: false
        if (mFinAppInfo.getAppType() == "temporary") {
            temporary = true
        }

        val domainChecker = DomainChecker(finStoreApp?.getCustomData()?.getAppRuntimeDomain(), temporary)
        AppletContainer.setDomainChecker(domainChecker)

        val apiList = ApiChecker(this, finStoreApp?.getCustomData()?.getApiInfo())
        AppletContainer.setApiChecker(apiList)

        AppletContainer.setMenuInfo(finStoreApp?.getCustomData()?.getMenuInfo())
        // Reapplies the container's stored applet config after the new checkers and menu info are
        // in place.
        AppletContainer.applyAppletConfig(this, AppletContainer.getAppletConfig())
    }

    /**
     * The task label is set at once; the icon loads asynchronously, and IconLoadCallback replaces
     * the description with one that carries the bitmap. Below API 21 nothing is set.
     */
    private fun setAppletLabelAndIcon() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val label = mFinAppInfo.getAppTitle() ?: ""
            setTaskDescription(ActivityManager.TaskDescription(label))
            val loader = ImageLoader.getInstance(this)
            val avatarUrl = mFinAppInfo.getAppAvatar()
            loader.load(avatarUrl, IconLoadCallback(this, label))
        }
    }

    /**
     * 往小程序主进程同步小程序最新信息
     */
    internal fun syncApp() {
        // Sends getAppId() ?: "" where the lifecycle reports use mAppId; otherwise it matches
        // updateApp except for the remote method called.
        invokeAidlServerApi("syncApp", fun(appAidlServer: AidlReceiver) {
            appAidlServer.syncApp(
                AppStateInfo(
                    Process.myPid(),
                    taskId,
                    activityName,
                    mFinAppInfo.getAppId() ?: "",
                    mFinAppInfo.getAppType() ?: "",
                    mFinAppInfo.getAppVersion() ?: "",
                    mFinAppInfo.getMd5() ?: ""
                )
            )
        })
    }

    private fun updateApp() {
        invokeAidlServerApi(
            "updateApp",
            fun(appAidlServer: AidlReceiver) {
                appAidlServer.updateApp(
                    AppStateInfo(
                        Process.myPid(),
                        taskId,
                        activityName,
                        mFinAppInfo.getAppId() ?: "",
                        mFinAppInfo.getAppType() ?: "",
                        mFinAppInfo.getAppVersion() ?: "",
                        mFinAppInfo.getMd5() ?: ""
                    )
                )
            }
        )
    }

    /**
     * The field is assigned before parseCustomData, because parseFinStoreApp reads the store
     * record from mFinAppInfo rather than from its argument. onCreate passes false to skip the
     * remote updateApp report.
     */
    private fun updateFinAppInfo(finAppInfo: FinAppInfo, isNeedUpdateApp: Boolean = true) {
        mFinAppInfo = finAppInfo
        AppletContainer.setFinAppInfo(finAppInfo)
        parseCustomData(finAppInfo.getInfo())
        if (isNeedUpdateApp) {
            updateApp()
        }
    }

    /**
     * Open hooks for subclasses; the success and subpackage variants refresh the applet info and
     * report it through updateApp, while the failure variants do nothing by default.
     */
    open fun onGetAppletInfoSuccess(
        finAppInfo: FinAppInfo,
        isHotStart: Boolean,
        hasDownloadedApplet: Boolean,
    ) {
        updateFinAppInfo(finAppInfo)
    }

    open fun onGetAppletInfoFailure(
        isHotStart: Boolean,
        title: String,
        message: String
    ) {

    }

    open fun onSubpackagesLoad(finAppInfo: FinAppInfo) {
        updateFinAppInfo(finAppInfo)
    }

    open fun onDownloadAppletSuccess(
        finAppInfo: FinAppInfo,
        isHotStart: Boolean
    ) {
        updateFinAppInfo(finAppInfo)
    }

    open fun onDownloadAppletFailure(isHotStart: Boolean) {

    }

    /**
     * The title is set immediately and the avatar only if its URL is non-empty; the loaded
     * drawable is posted with runOnUiThread so the view is touched on the main thread whichever
     * thread the loader calls back on.
     */
    fun setLoadingLayout(loadingLayout: FinAppletLoadingLayout) {
        loadingLayout.setTitle(mFinAppInfo.getAppTitle() ?: "")

        val avatarUrl = mFinAppInfo.getAppAvatar()
        if (!avatarUrl.isNullOrEmpty()) {
            ImageLoader.getInstance(this).load(avatarUrl, object : ImageLoadCallback {
                override fun onLoadSuccess(drawable: Drawable) {
                    runOnUiThread(object : Runnable {
                        override fun run() {
                            loadingLayout.setAvatar(drawable)
                        }
                    })
                }

                override fun onLoadFailure() {

                }
            })
        }
    }

    fun recordAppletUsage(appId: String) {
        // RemoteException is caught here, and invokeAidlServerApi would log any other exception.
        invokeAidlServerApi("recordAppletUsage", fun(appAidlServer: AidlReceiver) {
            try {
                appAidlServer.recordAppletUsage(appId)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        })
    }

    /**
     * When connected, api runs now and any exception it throws is only logged. When not connected,
     * the call is queued and a bind is started; onServiceConnected later replays it through this
     * same method with the flag true. "openRoom" additionally sends the task to the back after it
     * runs.
     */
    fun invokeAidlServerApi(apiName: String, api: (appAidlServer: AidlReceiver) -> Any?) {

        Log.d(TAG, "invokeAidlServerApi $apiName isServiceConnected : $isServiceConnected")
        if (isServiceConnected) {
            Log.d(TAG, "invokeAidlServerApi $apiName invoked")
            try {
                api(appAidlServer)
            } catch (e: Exception) {
                Log.e(TAG, "invokeAidlServerApi:$apiName", e)
            }
            if (listOf("openRoom").contains(apiName)) {
                moveTaskToBack(true)
            }
        } else {
            toBeInvokedAidlServerApis.add(AidlApiCall(apiName, api))
            bindService()
        }
    }

    fun isHideNavigationBarCloseButtonDuringLoading(): Boolean {
        // False when the config has no UI section.
        return mFinAppConfig.getUiConfig()?.isHideTransitionCloseButton() ?: false
    }

    fun getFinAppletStoreName(): String {
        return getFinStoreConfig().getStoreName()
    }

    open fun getAppId(): String {
        return mAppId
    }

    fun getFinStoreConfig(): FinStoreConfig {
        return mFinAppInfo.getFinStoreConfig()
    }

    fun getFrameworkVersion(): String {
        return mFinAppInfo.getFrameworkVersion()
    }

    /**
     * Read from the current mFinAppInfo on every access, so it follows updateFinAppInfo; before
     * onCreate assigns the lateinit field, accessing it throws
     * UninitializedPropertyAccessException.
     */
    val mAppId: String
        get() = mFinAppInfo.getAppId()

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // Android 8.0 throws when a translucent or floating activity requests a fixed orientation,
        // so the request is dropped on exactly that API level. Elsewhere it is passed on, and any
        // Throwable is swallowed.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            FinAppTrace.d(TAG, "avoid calling setRequestedOrientation when Oreo.")
        } else {
            try {
                super.setRequestedOrientation(requestedOrientation)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    /**
     * Order matters: config, info and appId are validated before anything is bound or registered.
     * The container is reset before its setters run, so the reset cannot wipe them. The receiver
     * is registered last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CrashHandler.setActivity(this)
        val finAppConfigJson = intent.getStringExtra(EXTRA_FIN_APP_CONFIG)
        // Gson returns null for a null string, so a missing extra reaches the throw rather than
        // leaving the field unset.
        this.mFinAppConfig = mGson.fromJson(finAppConfigJson, FinAppConfig::class.java)
            ?: throw IllegalArgumentException("Invalid finAppConfig, start applet failed.")

        val finAppInfoJson = intent.getStringExtra(EXTRA_FIN_APP_INFO)
        this.mFinAppInfo = mGson.fromJson(finAppInfoJson, FinAppInfo::class.java)
            ?: throw IllegalArgumentException("Invalid finAppInfo, start applet failed.")
        val appId = mFinAppInfo.getAppId()
        if (appId.isNullOrEmpty()) {
            throw IllegalArgumentException("Invalid appId, start applet failed.")
        }

        FinAppProcessClient.setAppletProcessActivity(this)

        AppletCookieJar.getInstance().setAppId(appId)

        FinAppTrace.d(TAG, String.format("Applet [%s] open", appId))

        bindService()
        AppletMonitor.start(applicationContext, appId)

        // A missing session id becomes "", which the getSessionId check in onAppCreate compares
        // against the server's id.
        mSessionId = intent.getStringExtra(EXTRA_SESSION_ID) ?: ""

        AppletContainer.reset()
        AppletContainer.setFinAppConfig(mFinAppConfig)
        // false: the full info is applied locally, but no updateApp report is sent during
        // creation.
        updateFinAppInfo(mFinAppInfo, false)

        AppletContainer.setStartParams(mFinAppInfo.getStartParams()?.deepCopy())
        AppletContainer.setAppStateInfo(
            AppStateInfo(
                Process.myPid(),
                taskId,
                activityName,
                mAppId,
                mFinAppInfo.getAppType() ?: "",
                mFinAppInfo.getAppVersion() ?: "",
                mFinAppInfo.getMd5() ?: ""
            )
        )
        AppletContainer.attachActivity(this)

        setAppletLabelAndIcon()

        onAppCreate()

        invokeAidlServerApi("getDomainCrts", fun(aidlReceiver: AidlReceiver) {
            AppletContainer.setDomainCrts(
                aidlReceiver.getDomainCrts(mFinAppInfo.getGroupId())
                    ?.filterIsInstanceTo<DomainCrt, ArrayList<DomainCrt>>(ArrayList())
            )
        })

        invokeAidlServerApi("getActivityTransitionAnim", TransitionAnimConfigurer)

        // Registered with the permission from broadcastPermission, so only senders holding it are
        // delivered; the null handler means onReceive runs on the main thread.
        val filter = IntentFilter(ACTION_SERVICE_SUBSCRIBE_CALLBACK_HANDLER)
        filter.addAction("$ACTION_SERVICE_SUBSCRIBE_COOKIE_REMOVE.$mAppId")
        filter.addAction("$ACTION_SERVICE_SUBSCRIBE_COOKIE_SET.$mAppId")
        registerReceiver(
            receiver, filter,
            broadcastPermission(this), null
        )
    }

    /**
     * Called when the activity is reused; setIntent makes later getIntent calls see the new
     * extras. Config and info are parsed in separate try blocks, so bad config JSON does not stop
     * the info update. A missing or blank extra keeps the current value.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        if (intent == null) return

        setIntent(intent)
        try {
            val configJson = intent.getStringExtra(EXTRA_FIN_APP_CONFIG)
            configJson?.let {
                if (!configJson.isBlank()) {
                    mFinAppConfig = mGson.fromJson(configJson, FinAppConfig::class.java)
                    AppletContainer.setFinAppConfig(mFinAppConfig)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val infoJson = intent.getStringExtra(EXTRA_FIN_APP_INFO)
            infoJson?.let {
                if (!infoJson.isBlank()) {
                    val finAppInfo = mGson.fromJson(infoJson, FinAppInfo::class.java)

                    // If the old info had a framework version and the new one has none, the old
                    // version is stored before the info is replaced.
                    if (this::mFinAppInfo.isInitialized
                        && mFinAppInfo.getFrameworkVersion() != null
                        && finAppInfo.getFrameworkVersion() == null
                    ) {
                        val storeName = getFinAppletStoreName()
                        StorageUtils.saveFrameworkVersion(this, storeName, mFinAppInfo.getFrameworkVersion(), mFinAppInfo.getAppId())
                    }

                    // Uses the default true, so the new info is also reported through updateApp;
                    // the session id is refreshed only on this info path.
                    updateFinAppInfo(finAppInfo)
                    mSessionId = intent.getStringExtra(EXTRA_SESSION_ID) ?: ""

                    AppletContainer.setAppStateInfo(
                        AppStateInfo(
                            Process.myPid(),
                            taskId,
                            activityName,
                            mAppId,
                            this.mFinAppInfo.getAppType() ?: "",
                            this.mFinAppInfo.getAppVersion() ?: "",
                            this.mFinAppInfo.getMd5() ?: ""
                        )
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onNavigationBarCloseButtonClicked() {

        // The task goes to the back first; the server is then notified, or the notification is
        // queued until the connection comes up.
        moveTaskToBack(true)

        invokeAidlServerApi("onNavigationBarCloseButtonClicked", fun(it: AidlReceiver) {
            try {
                it.onNavigationBarCloseButtonClicked(mAppId)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Each forwarded lifecycle step runs after the matching super call.
        onAppStart()
    }

    override fun onResume() {
        super.onResume()
        onAppResume()
    }

    override fun onPause() {
        super.onPause()
        onAppPause()
    }

    override fun onStop() {
        super.onStop()
        onAppStop()
    }

    /**
     * onAppDestroy runs before super.onDestroy. The listener is unregistered only while the remote
     * binder is alive, and the service binding is always released.
     */
    override fun onDestroy() {
        onAppDestroy()
        super.onDestroy()

        // A host that never got the server (none answered the bind) has no listener to unregister.
        if (this::appAidlServer.isInitialized && appAidlServer.asBinder().isBinderAlive) {
            try {
                // Unregistering requires a live binder; a RemoteException is only printed.
                appAidlServer.unregisterListener(callback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }

        try {
            // unbindService throws IllegalArgumentException when this connection is not bound,
            // which is caught here.
            unbindService(serviceConnection)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Matches the single registerReceiver in onCreate.
        unregisterReceiver(receiver)

        AppletMonitor.stop()
        // Stores the framework version when the current info has one.
        mFinAppInfo.getFrameworkVersion()?.let {
            StorageUtils.saveFrameworkVersion(this, getFinAppletStoreName(), it, mFinAppInfo.getAppId())
        }
    }

    override fun moveTaskToBack(nonRoot: Boolean): Boolean {
        // The soft keyboard is hidden before the task moves.
        KeyboardUtils.hideSoftInput(this)

        val isOk = super.moveTaskToBack(nonRoot)

        var toBackEnterAnim = activityTransitionAnim[MAP_KEY_TO_BACK_ENTER_ANIM] ?: 0
        var toBackExitAnim = activityTransitionAnim[MAP_KEY_TO_BACK_EXIT_ANIM] ?: 0
        // Uses the back pair from activityTransitionAnim, with 0 as the fallback; with the map's 0
        // values this requests no custom animation.
        overridePendingTransition(toBackEnterAnim, toBackExitAnim)

        return isOk
    }

    @SuppressLint("NewApi")
    fun moveTaskToFront() {
        FinAppTrace.d(TAG, "onMoveTaskToFront")
        // If the system service is unavailable, nothing happens.
        val activity = getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activity?.let {
            val taskId = taskId
            var toFrontEnterAnim = activityTransitionAnim[MAP_KEY_TO_FRONT_ENTER_ANIM] ?: 0
            var toFrontExitAnim = activityTransitionAnim[MAP_KEY_TO_FRONT_EXIT_ANIM] ?: 0
            // Brings this activity's task forward without counting as a user action, passing the
            // front animation pair through CustomAnimationOptions as an options bundle.
            activity.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION,
                CustomAnimationOptions.create(this, toFrontEnterAnim, toFrontExitAnim).toBundle())
        }
    }

    /**
     * The default ignores url and only brings the task to the front.
     */
    open fun onNavigateBackApp(url: String?) {
        moveTaskToFront()
    }

    /**
     * Empty defaults for subclasses; the broadcast receiver calls serviceSubscribeCallbackHandler.
     */
    open fun serviceSubscribeCallbackHandler(event: String?, params: String?, viewId: Int, callback: ValueCallback<String>?) {

    }

    open fun webSubscribeCallbackHandler(event: String?, params: String?, viewId: Int, callback: ValueCallback<String>?) {

    }

    open fun getCurrentWebViewURL(callback: ValueCallback<String>?) {

    }

    /**
     * Returns null unless a subclass supplies a bitmap.
     */
    open fun capturePicture(): Bitmap? {
        return null
    }

    /**
     * Handles only BitmapDrawable; any other drawable type leaves the label-only task description
     * in place.
     */
    private class IconLoadCallback(private val activity: FinAppBaseActivity, private val appTitle: String) :
        ImageLoadCallback {

        override fun onLoadSuccess(drawable: Drawable) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val bitmap = (drawable as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The density is set to DENSITY_HIGH before the bitmap is handed to the
                    // TaskDescription with a white primary color.
                    bitmap.density = DisplayMetrics.DENSITY_HIGH
                    activity.setTaskDescription(
                        ActivityManager
                            .TaskDescription(appTitle, bitmap, Color.WHITE)
                    )
                }
            }
        }

        override fun onLoadFailure() {

        }
    }

    /**
     * An object implementing Function1 so it can be passed where invokeAidlServerApi expects a
     * lambda; invoking it does nothing with the receiver.
     */
    private object TransitionAnimConfigurer : Function1<AidlReceiver, Unit> {

        override fun invoke(it: AidlReceiver) {
        }
    }

}
