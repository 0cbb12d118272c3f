/*
 * Exposes five image calls on the bridge and forwards each one, together with activity results, to
 * an ImageModuleHandler that does the work. The handler is built lazily from the same activity and
 * listener, so one instance serves every call and its activity results. Events outside the five
 * fail immediately.
 */
package com.syvonix.lib.applet.api.handlers

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

class ImageModule(
    private val mActivity: Activity,
    private val mApiListener: ApiListener
) : BaseApi(mActivity) {

    /**
     * Created on first use. onActivityResult also triggers creation, so a result can still reach a
     * handler.
     */
    private val imageModuleHandler: ImageModuleHandler by lazy {
        ImageModuleHandler(mActivity, mApiListener)
    }

    override fun apis(): Array<String> = arrayOf(
        "chooseImage", "previewImage", "previewMedia", "compressImage","saveImageToPhotosAlbum"
    )

    /**
     * Only chooseImage and saveImageToPhotosAlbum also receive the event name; the other three get
     * just param and callback. Any other event fails the callback with no payload.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d("ImageModule", "invoke event=$event param=$param callback=$callback")
        when (event) {
            "chooseImage" -> {
                chooseImage(event, param, callback)
            }
            "saveImageToPhotosAlbum" -> {
                saveImageToPhotosAlbum(event, param, callback)
            }
            "previewImage" -> {
                previewImage(param, callback)
            }
            "compressImage" -> {
                compressImage(param, callback)
            }
            "previewMedia" -> {
                previewMedia(param, callback)
            }
            else -> {
                callback.onFail()
            }
        }
    }

    /**
     * Forwards every result unfiltered, so matching requestCode to a pending call is left to
     * ImageModuleHandler.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        callback: ICallback
    ) {
        imageModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }


    private fun chooseImage(event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d("ImageModule", "chooseImage param=$param")
        imageModuleHandler.chooseImage(event, param, callback)
    }

    private fun previewImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewImage(param, callback)
    }

    private fun saveImageToPhotosAlbum(event: String, param: JSONObject, callback: ICallback) {
        imageModuleHandler.saveImageToPhotosAlbum(event, param, callback)
    }

    private fun compressImage(param: JSONObject, callback: ICallback) {
        imageModuleHandler.compressImage(param, callback)
    }

    private fun previewMedia(param: JSONObject, callback: ICallback) {
        imageModuleHandler.previewMedia(param, callback)
    }
}
