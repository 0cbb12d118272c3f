/*
 * Declares the camera operations that the manager's proxy forwards: opening with parameters,
 * binding a CameraApi and storage directories, preview, pause and resume, flash, video recording
 * and photo capture, together with the callback types these operations report through.
 */
package com.syvonix.lib.applet.media

import android.content.Context
import com.syvonix.lib.applet.model.CameraParams
import com.google.zxing.Result
import java.io.File

/**
 * 对外提供相机操作的对象，可以拍照，录视频，预览等操作
 */
internal interface CameraWrapper {

    val cameraId: Int

    fun open(context: Context, params: CameraParams, callback: (opened: Boolean) -> Unit)

    /**
     * @param api 相机 api
     * @param dirs media存储路径
     * @param onReady 就绪的回调
     */
    fun init(api: CameraApi, dirs: MediaDirs, onReady: ReadyCallback)

    fun setScanCallback(callback: ScanCallback)

    fun close()

    fun isOpened(): Boolean

    fun resume()

    fun pause()

    fun resumeCamera(callback: ((opened: Boolean) -> Unit)? = null)

    fun setFlashMode(mode: String)

    fun isRecording(): Boolean

    fun isPreviewing(): Boolean

    fun startRecord()

    /**
     * The callback defaults to null, so recording can be stopped without asking for the saved
     * path.
     */
    fun stopRecord(callback: FileSavedCallback? = null)

    /**
     * The saved path comes back through onSuccess and a failure through onError.
     */
    fun takePhoto(uri: String, callback: ErrorCallback)

    interface PreviewSizeCallback {
        fun onPreviewSize(data: String, width: Int, height: Int)
    }

    interface FileSavedCallback {
        fun onFileSaved(path: String)
    }

    interface ErrorCallback {
        fun onSuccess(path: String)
        fun onError(error: Throwable)
    }

    interface ReadyCallback {
        fun onReady(camera: CameraWrapper)
    }

    interface ScanCallback {
        fun onScanResult(result: Result)
    }

    /**
     * Photos and videos are stored in separate directories.
     */
    class MediaDirs(val photoDir: File, val videoDir: File)

    @Suppress("unused")
    object Holder
}
