package com.syvonix.lib.applet.api.handlers

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.disableAuthorized
import com.syvonix.lib.applet.api.unauthorized
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.media.CameraManager
import com.syvonix.lib.applet.media.CameraWrapper
import com.syvonix.lib.applet.media.video.VideoCompressTask
import com.syvonix.lib.applet.media.video.VideoConfig
import com.syvonix.lib.applet.media.video.VideoSlimmer
import com.syvonix.lib.applet.media.texture.CameraUtils
import com.syvonix.lib.applet.modules.permission.checkPermissions
import com.syvonix.lib.applet.modules.permission.isPermissionGranted
import org.json.JSONObject
import java.io.File
import java.text.DecimalFormat

internal class CameraModule(
    activity: Activity,
    apiListener: ApiListener
) : BaseApi(activity) {

    companion object {
        private val TAG = CameraModule::class.java.simpleName
    }

    /**
     * Delivers success results on the main looper, whichever thread the camera or compression
     * callback runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the compression started by stopRecord; onCancel and onComplete clear it, onDestroy
     * cancels it, and a second compressed stopRecord overwrites it.
     */
    private var compressTask: VideoCompressTask? = null

    override fun apis(): Array<String> = arrayOf(
        "cameraContextInvoke"
    )

    /**
     * Returns without any callback when event or param is null. Routing goes by "cname" only, and
     * getString throws a JSONException to the caller when that key is missing.
     */
    override fun invoke(event: String?, param: JSONObject?, callback: ICallback?) {
        if (event == null || param == null) return
        FinAppTrace.d(TAG, "invoke: $param")

        val cname = param.getString("cname")
        when (cname) {
            // 开始录像
            "startRecord" -> startRecord(cname = cname, callback = callback)
            // 停止录像
            "stopRecord" -> stopRecord(param = param, callback = callback)
            // 关闭摄像头
            "removeCamera" -> {
                // getInt throws when "webviewId" is absent; the reply follows the boolean returned
                // by CameraManager.closeCamera for that id.
                val webviewId = param.getInt("webviewId")
                if (CameraManager.closeCamera(webviewId)) {
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "removeCamera:ok")
                    })
                } else {
                    callback?.onFail(JSONObject().apply {
                        put("errMsg", "removeCamera:fail")
                    })
                }
            }
            // Frame listening is accepted but ignored
            "CameraFrameListenerStop" -> Unit
            "CameraFrameListenerStart" -> Unit
            // 拍照
            "takePhoto" -> takePhoto(param = param, callback = callback)
            else -> FinAppTrace.d(TAG, "invoke event=$event param=$param")
        }
    }

    /**
     * cancel(true) allows the running compression to be interrupted, and the field is cleared so
     * nothing keeps the task after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        compressTask?.cancel(true)
        compressTask = null
    }

    /**
     * Runs three guards in order, and each one fails with no payload. The camera permission is
     * only checked here, never requested, unlike in startRecord.
     */
    private fun takePhoto(param: JSONObject, callback: ICallback?) {
        if (!CameraManager.isOpen()) {
            callback?.onFail()
            return
        }

        if (!context.isPermissionGranted(Manifest.permission.CAMERA)) {
            callback?.onFail()
            return
        }

        // Fails when the camera reports isOpened() as true, the same state that startRecord and
        // stopRecord log as ScanMode.
        if (CameraManager.getCamera().isOpened()) {
            callback?.onFail()
            return
        }

        // A missing "data" object or "quality" key throws before the camera is touched.
        val quality = param.getJSONObject("data").getString("quality")
        CameraManager.getCamera().takePhoto(quality, object : CameraWrapper.ErrorCallback {
            override fun onSuccess(output: String) {
                val outputFile = File(output)
                val namePrefix = "tmp_"
                val fileName = "$namePrefix${outputFile.name}"
                val newFile = File(outputFile.parentFile, fileName)
                outputFile.renameTo(newFile)
                val tempImagePath = "finfile://" + newFile.name
                mainHandler.post {
                    callback?.onSuccess(JSONObject().apply {
                        put("errMsg", "takePhoto:ok")
                        put("tempImagePath", tempImagePath)
                    })
                }
            }

            // The failure goes straight to the callback on the current thread rather than through
            // mainHandler.
            override fun onError(t: Throwable) {
                callback?.onFail()
            }
        })
    }

    /**
     * After the three state guards, asks for both CAMERA and RECORD_AUDIO, and recording starts
     * only in the granted branch. The denied branch passes the refused permissions to
     * unauthorized, and the disabled branch goes to disableAuthorized, both tagged with cname,
     * which is always "startRecord" here.
     */
    private fun startRecord(cname: String, callback: ICallback?) {
        if (!CameraManager.isOpen()) {
            FinAppTrace.trace(TAG, "startRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        if (CameraManager.getCamera().isOpened()) {
            FinAppTrace.trace(TAG, "startRecord fail(ScanMode)")
            callback?.onFail()
            return
        }

        if (CameraManager.getCamera().isRecording()) {
            FinAppTrace.trace(TAG, "startRecord fail(Already recording)")
            callback?.onFail()
            return
        }

        (context as Activity).checkPermissions(
            permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
            granted = {
                CameraManager.getCamera().startRecord()
                callback?.onSuccess(JSONObject().apply {
                    // Success is reported as soon as startRecord() returns, without waiting for
                    // any confirmation from the camera.
                    put("errMsg", "startRecord:ok")
                })
            },
            denied = { permissions ->
                callback?.let { unauthorized(it, cname, permissions) }
            },
            disabled = { callback?.let { disableAuthorized(it, cname) } }
        )
    }

    /**
     * Uses the same guards as startRecord, but with the recording check inverted, so stopping
     * requires an active recording.
     */
    private fun stopRecord(param: JSONObject, callback: ICallback?) {
        if (!CameraManager.isOpen()) {
            FinAppTrace.trace(TAG, "stopRecord fail(No working camera)")
            callback?.onFail()
            return
        }

        if (CameraManager.getCamera().isOpened()) {
            FinAppTrace.trace(TAG, "stopRecord fail(ScanMode)")
            callback?.onFail()
            return
        }

        if (!CameraManager.getCamera().isRecording()) {
            FinAppTrace.trace(TAG, "stopRecord fail(Not recording)")
            callback?.onFail()
            return
        }

        // Defaults to false when "data" or "compressed" is missing or is not a boolean.
        val compressed = try {
            param.getJSONObject("data").getBoolean("compressed")
        } catch (e: Throwable) {
            false
        }

        // Shared by the plain and compressed paths. It writes the first frame as a JPEG thumbnail
        // at quality 75, then renames the video and posts both paths. Any thumbnail failure fails
        // the callback and leaves the video unrenamed.
        fun onFileReady(output: String) {
            // create thumb
            val videoFile = File(output)
            // For rec.mp4 the thumbnail becomes tmp_thumb_rec.jpg in the same directory; replace
            // changes every ".mp4" in the name.
            val thumbFile = File(videoFile.parentFile, "tmp_thumb_" + videoFile.name.replace(".mp4", ".jpg"))
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(output)
                // Takes the frame at time 0 µs; a null frame fails the call.
                val bitmap = mmr.getFrameAtTime(0)
                if (bitmap == null) {
                    FinAppTrace.d(TAG, "stopRecord thumb fail(No frame)")
                    callback?.onFail()
                    return
                }
                try {
                    thumbFile.outputStream().use { os ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, os)
                        os.flush()
                    }
                } finally {
                    // The bitmap is recycled even when writing throws, and the outer finally
                    // releases the retriever on every path, including the early returns.
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                FinAppTrace.d(TAG, "stopRecord thumb fail(${e.message})")
                callback?.onFail()
                return
            } finally {
                CameraUtils.releaseRetriever(mmr)
            }
            val thumbPath = "finfile://" + thumbFile.name
            // create video
            val newFile = File(videoFile.parentFile, "tmp_" + videoFile.name)
            videoFile.renameTo(newFile)
            val videoPath = "finfile://" + newFile.name
            mainHandler.post {
                callback?.onSuccess(JSONObject().apply {
                    put("errMsg", "stopRecord:ok")
                    put("tempThumbPath", thumbPath)
                    put("tempVideoPath", videoPath)
                })
            }
        }

        CameraManager.getCamera().stopRecord(object : CameraWrapper.FileSavedCallback {
            override fun onFileSaved(output: String) {
                // The source width and height read here are used only in the result log.
                if (compressed) {
                    val srcFile = File(output)
                    val mmr = MediaMetadataRetriever()
                    mmr.setDataSource(srcFile.absolutePath)
                    val srcWidth =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                    val srcHeight =
                        mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                    CameraUtils.releaseRetriever(mmr)

                    // The compressed copy goes beside the source with a "cps-" prefix.
                    val dstFile = File(srcFile.parentFile, "cps-${srcFile.name}")
                    compressTask = VideoSlimmer.compress(
                        srcFile.absolutePath,
                        dstFile.absolutePath,
                        VideoConfig.fromPath(srcFile.absolutePath),
                        object : VideoSlimmer.Callback {
                            override fun onStart() {
                                FinAppTrace.d(TAG, "stopRecord VideoSlimmer.compress start")
                            }

                            override fun onSuccess(outputFile: File) {
                                FinAppTrace.d(TAG, "stopRecord VideoSlimmer.compress onSuccess")
                                val mmr = MediaMetadataRetriever()
                                mmr.setDataSource(outputFile.absolutePath)
                                val dstWidth =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                                val dstHeight =
                                    mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                                CameraUtils.releaseRetriever(mmr)
                                // The ratio is destination size over source size as a percentage,
                                // so a 10 MB source compressed to 2.5 MB logs "25.00%".
                                FinAppTrace.d(
                                    TAG,
                                    "stopRecord compressResult from("
                                            + "${Formatter.formatFileSize(context, srcFile.length())}, [$srcWidth x $srcHeight]) --> to("
                                            + "${Formatter.formatFileSize(context, dstFile.length())}, [$dstWidth x $dstHeight]) "
                                            + "[${DecimalFormat("0.00").format(dstFile.length() * 100f / srcFile.length())}%]"
                                )
                                // Continues with the compressed file; the original recording is
                                // deleted only in onComplete.
                                onFileReady(dstFile.absolutePath)
                            }

                            // Cancellation fails the call and clears the task, but leaves the
                            // source recording on disk.
                            override fun onCancel() {
                                FinAppTrace.d(TAG, "stopRecord VideoSlimmer.compress onCancel")
                                callback?.onFail()
                                compressTask = null
                            }

                            override fun onError(e: Throwable?) {
                                FinAppTrace.d(
                                    TAG,
                                    "stopRecord VideoSlimmer.compress onError(${e?.message ?: "Unknown error"})"
                                )
                                callback?.onFail()
                            }

                            override fun onProgress(percent: Float, timeCost: Long) {

                            }

                            override fun onComplete(timeCost: Long) {
                                FinAppTrace.d(
                                    TAG,
                                    "stopRecord VideoSlimmer.compress onComplete(timeCost:${timeCost / 1000}s)"
                                )
                                // Removes the uncompressed recording, so only the cps- output,
                                // renamed later by onFileReady, remains.
                                srcFile.delete()
                                compressTask = null
                            }
                        })
                } else {
                    onFileReady(output)
                }
            }
        })
    }
}
