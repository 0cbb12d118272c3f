/*
 * Routes "innerAudio" bridge calls to a lazily built InnerAudioContextRegistry. invoke filters on
 * the event, dispatchMethod picks the operation from param's "method", and each operation first
 * checks "innerAudioContextId" and, where it needs settings, a non-empty "data" object. It then
 * calls the registry and reports success with a null payload. onPause pauses every context held by
 * the registry.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.extensions.isEmpty
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class InnerAudioContextApi(activity: FinAppHomeActivity) :
    BaseApi(activity) {

    /**
     * Created on first access, which may be from onPause, and shared by all operations so every id
     * goes to the same registry.
     */
    private val innerAudioContextManager by lazy {
        InnerAudioContextRegistry(activity)
    }

    override fun apis(): Array<String> {
        return arrayOf("innerAudio")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d("InnerAudioContext", "invoke $event, $param")
        // Any other event is ignored without calling the callback.
        when (event) {
            "innerAudio" -> dispatchMethod(param, callback)
            else -> {
            }
        }
    }

    private fun dispatchMethod(param: JSONObject, callback: ICallback) {
        // When param.isEmpty() holds, the caller gets onFail with no error object.
        if (param.isEmpty()) {
            callback.onFail()
            return
        }
        val method = param.optString("method")
        FinAppTrace.d("InnerAudioContext", "innerAudio method : $method")
        when (method) {
            "create" -> createInnerAudio(param, callback)
            "play" -> playInnerAudio(param, callback)
            "seek" -> seekInnerAudio(param, callback)
            "stop" -> stopInnerAudio(param, callback)
            "pause" -> pauseInnerAudio(param, callback)
            "destroy" -> destroyInnerAudio(param, callback)
            else -> {
                // A missing or unlisted method also fails without an error object.
                callback.onFail()
            }
        }
    }

    private fun createInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        // Null and blank ids both fail, with the rejected value echoed in errMsg.
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        // A "data" value that is not a JSON object makes optJSONObject return null, so it fails
        // here like an empty one.
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        // Unlike play, create does not reject a blank src.
        val src = data.optString("src")
        // Absent keys fall back to startTime 0, no autoplay, no loop, and volume and rate 1.0. The
        // doubles are narrowed to Float below, so a volume of 0.5 reaches the registry as 0.5f.
        val startTime = data.optInt("startTime", 0)
        val autoPlay = data.optBoolean("autoPlay", false)
        val loop = data.optBoolean("loop", false)
        val volume = data.optDouble("volume", 1.0)
        val playbackRate = data.optDouble("playbackRate", 1.0)
        innerAudioContextManager.addContext(
            innerAudioContextId,
            src,
            startTime,
            autoPlay,
            loop,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun playInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        val src = data.optString("src")
        // Play requires a non-blank src, then reads the other fields with the same defaults as
        // create before calling playContext.
        if (src == null || src.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "src is $src"))
            return
        }
        val startTime = data.optInt("startTime", 0)
        val autoPlay = data.optBoolean("autoPlay", false)
        val loop = data.optBoolean("loop", false)
        val volume = data.optDouble("volume", 1.0)
        val playbackRate = data.optDouble("playbackRate", 1.0)
        innerAudioContextManager.playContext(
            innerAudioContextId,
            src,
            startTime,
            autoPlay,
            loop,
            volume.toFloat(),
            playbackRate.toFloat()
        )
        callback.onSuccess(null)
    }

    private fun stopInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        // Stop, pause and destroy need only the id; any "data" is ignored.
        innerAudioContextManager.stopContext(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun pauseInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        innerAudioContextManager.pauseContext(innerAudioContextId)
        callback.onSuccess(null)
    }

    private fun seekInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        val data = param.optJSONObject("data")
        if (data == null || data.isEmpty()) {
            callback.onFail(JSONObject().put("errMsg", "data is $data"))
            return
        }
        // -1 marks an absent position, so an explicit -1 is rejected too. A non-numeric value also
        // falls back to -1, while 12.7 is truncated to 12.
        val position = data.optInt("position", -1)
        if (position == -1) {
            callback.onFail(JSONObject().put("errMsg", "no position"))
            return
        }
        innerAudioContextManager.seekContext(innerAudioContextId, position)
        callback.onSuccess(null)
    }

    private fun destroyInnerAudio(param: JSONObject, callback: ICallback) {
        val innerAudioContextId = param.optString("innerAudioContextId")
        if (innerAudioContextId == null || innerAudioContextId.isBlank()) {
            callback.onFail(JSONObject().put("errMsg", "innerAudioContextId is $innerAudioContextId"))
            return
        }
        innerAudioContextManager.releaseContext(innerAudioContextId)
        callback.onSuccess(null)
    }

    /**
     * Runs the base pause first, then pauses every context; nothing in this class resumes them
     * later.
     */
    override fun onPause() {
        super.onPause()
        innerAudioContextManager.pauseAll()
    }
}
