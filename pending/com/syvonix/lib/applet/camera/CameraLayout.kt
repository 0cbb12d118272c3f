/*
 * Embeds camera previews in an applet page and reports results back to it as JSON strings.
 * insertCamera checks the camera permission, then createCameraView parses the params, places a
 * CameraView from dp values and hands it to a CameraWrapper from CameraManager. When that wrapper
 * is ready, CameraOpenCallback opens the camera, reports success or failure through
 * invokeCallbackHandler under the caller's callbackId, and can forward barcode results as
 * onCameraScanCode events. attach must be called first, because pageCore and appConfig are
 * lateinit and any earlier read throws.
 */
package com.syvonix.lib.applet.camera

import android.Manifest
import android.app.Activity
import android.content.Context
import com.syvonix.lib.applet.base.extensions.dpToPixels
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.core.AppletPageView
import com.syvonix.lib.applet.media.CameraManager
import com.syvonix.lib.applet.media.CameraWrapper
import com.syvonix.lib.applet.media.texture.CameraView
import com.syvonix.lib.applet.model.CameraParams
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import com.syvonix.lib.applet.widget.BaseFrameLayout
import com.google.gson.Gson
import com.google.zxing.Result
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.io.File
import java.util.Arrays
import org.json.JSONObject

@NBSInstrumented
internal class CameraLayout(context: Context) : BaseFrameLayout(context) {

    private var needsRestore = false

    /**
     * Set only by attach, and used by every callback that reports to the page.
     */
    private lateinit var pageCore: AppletPageView
    private lateinit var appConfig: AppConfig
    /**
     * One listener per layout, registered with CameraManager under the webviewId after each
     * successful open.
     */
    private val cameraStateListener = CameraStateListener(this)
    private val gSon: Gson by lazy { Gson() }

    companion object {
        private val TAG = CameraLayout::class.java.simpleName
    }

    internal class CameraOpenCallback(
        private val cameraWrapper: CameraWrapper,
        private val layout: CameraLayout,
        private val cameraView: CameraView,
        tempDir: File,
        cacheDir: File,
        private val cameraParams: CameraParams,
        private val callbackId: String?
    ) :
        CameraWrapper.ReadyCallback {
        /**
         * Runs once the wrapper is ready. It opens the camera with the parsed params, and the
         * boolean result picks the failure or the success path.
         */
        override fun onReady(wrapper: CameraWrapper) {
            cameraWrapper.open(layout.context, cameraParams) {
                if (!it) {
                    // layout.post queues the view removal and the report onto the layout's UI
                    // thread, so the view added in createCameraView is removed again before the
                    // failure is reported.
                    layout.post {
                        layout.removeView(cameraView)
                        val result = JSONObject().apply {
                            put(
                                "errMsg",
                                "insertCamera:fail can not connect to camera service, may using by another app"
                            )
                        }
                        layout.pageCore.invokeCallbackHandler(
                            callbackId,
                            result.toString()
                        )
                    }
                    // Leaving here skips the scan setup, the success report and the listener
                    // registration, so a failed open leaves no listener behind.
                    return@open
                }
                if (cameraParams.isScanCodeMode) {
                    cameraWrapper.setScanCallback(object : CameraWrapper.ScanCallback {
                        override fun onScanResult(result: Result) {
                            val data = JSONObject().apply {
                                put("result", result.text)
                                put("scanType", result.barcodeFormat.name)
                                // rawData is the printed byte array, for example "[1, 2, 3]", not
                                // decoded text, and charset is always reported as UTF-8.
                                put("rawData", Arrays.toString(result.rawBytes))
                                put("charset", Charsets.UTF_8.name())
                            }
                            layout.post {
                                layout.pageCore.subscribeEventToView(
                                    "onCameraScanCode",
                                    data.toString()
                                )
                            }
                        }

                    })
                }
                layout.post {
                    val result = JSONObject().apply {
                        put("errMsg", "insertCamera:ok")
                        put("maxZoom", cameraView.maxZoom)
                    }
                    layout.pageCore.invokeCallbackHandler(callbackId, result.toString())
                }
                // This runs on the thread that invoked the open callback, not inside the posted
                // block, so it can happen before the success report reaches the page.
                CameraManager.addCallback(cameraParams.webviewId, layout.cameraStateListener)
            }
        }
    }

    /**
     * If the JSON cannot be parsed, the method prints the stack trace and returns without calling
     * the page callback.
     */
    private fun createCameraView(paramsJson: String, callbackId: String?) {
        val params = try {
            gSon.fromJson(paramsJson, CameraParams::class.java)
        } catch (e: Throwable) {
            e.printStackTrace()
            return
        }
        tag = params.cameraId
        //计算大小
        val width = params.position.width?.toInt()?.let { dpToPixels(it, context) } ?: 0
        val height = params.position.height?.toInt()?.let { dpToPixels(it, context) } ?: 0
        val lp = LayoutParams(width, height)

        val left = params.position.left?.toInt()?.let { dpToPixels(it, context) } ?: 0
        lp.leftMargin = left
        val top = params.position.top?.toInt()?.let { dpToPixels(it, context) } ?: 0
        lp.topMargin = top

        var cameraView = CameraView(context)
        // The view is attached before the camera opens.
        addView(cameraView, lp)

        val tempDir = File(appConfig.getMiniAppTempPath(context))
        if (!tempDir.exists()) {
            tempDir.mkdirs()
        }
        // This resolves the same temp path as tempDir.
        val cacheDir = File(appConfig.getMiniAppTempPath(context))
        // The wrapper is obtained per webviewId. init only stores the view and directories, and
        // the open happens later in CameraOpenCallback.onReady.
        val cameraWrapper = CameraManager.open(params.webviewId, context)
        cameraWrapper
            .init(cameraView, CameraWrapper.MediaDirs(tempDir, cacheDir),
                CameraOpenCallback(
                    cameraWrapper, this, cameraView, tempDir, cacheDir, params, callbackId
                )
            )
    }

    /**
     * Nothing happens unless the camera permission is granted, a camera is open and it is
     * previewing. Gaining focus calls resumeCamera. Losing focus stops any recording, calls resume
     * and sets needsRestore.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (!isPermissionGranted(context, Manifest.permission.CAMERA)) {
            return
        }
        if (!CameraManager.isOpen()) {
            return
        }
        if (!CameraManager.getCamera().isPreviewing()) {
            return
        }
        if (hasWindowFocus) {
            CameraManager.getCamera().resumeCamera()
        } else {
            CameraManager.withCamera {
                if (isRecording()) {
                    stopRecord()
                }
                resume()
                needsRestore = true
            }
        }
    }

    fun attach(pageCore: AppletPageView, config: AppConfig) {
        this.pageCore = pageCore
        this.appConfig = config
    }

    fun insertCamera(paramsJson: String?, callbackId: String?) {
        if (paramsJson == null) return
        // A context that is not an Activity makes this cast throw ClassCastException.
        val ac = context as Activity
        // The first lambda runs on grant. The last two report different unauthorized messages to
        // the same callbackId.
        ac.checkPermissions(
            arrayOf(Manifest.permission.CAMERA),
            { createCameraView(paramsJson, callbackId) },
            null,
            {
                val result = JSONObject().apply {
                    put("errMsg", "insertCamera:fail unauthorized")
                }
                pageCore.invokeCallbackHandler(callbackId, result.toString())
            },
            {
                val r = JSONObject().apply {
                    put("errMsg", "insertCamera:fail unauthorized disableauthorized")
                }
                pageCore.invokeCallbackHandler(callbackId, r.toString())
            }

        )
    }

    /**
     * A null paramsJson is ignored without a callback. With no open camera, a failure is reported.
     * A malformed body or a missing key makes JSONObject or getString throw JSONException.
     */
    fun updateCamera(paramsJson: String?, callbackId: String?) {

        if (paramsJson == null) return
        if (!CameraManager.isOpen()) {
            val r = JSONObject().apply {
                put("errMsg", "updateCamera:fail - no working camera")
            }
            pageCore.invokeCallbackHandler(callbackId, r.toString())
            return
        }
        val data = JSONObject(paramsJson)
        val cname = data.getString("cname")
        // An unrecognised cname matches no branch and sends no callback.
        when (cname) {
            "flash" -> {
                val mode = data.getString("data")
                CameraManager.getCamera().setFlashMode(mode)
                val r = JSONObject().apply {
                    put("errMsg", "updateCamera:ok")
                }
                pageCore.invokeCallbackHandler(callbackId, r.toString())
            }
            "devicePosition" -> {
                // This branch never reads the data field. It pauses the current camera and reports
                // ok.
                CameraManager.getCamera().pause()
                val r = JSONObject().apply {
                    put("errMsg", "updateCamera:ok")
                }
                pageCore.invokeCallbackHandler(callbackId, r.toString())
            }
        }
    }
}
