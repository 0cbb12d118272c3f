/*
 * Serves keyboard calls from the applet: pushing input updates into a specific page, hiding the
 * soft keyboard, and reporting the current page's selected text range. Each event replies through
 * the given callback, and events outside the three names are only logged.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.client.FinAppTrace
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.utils.KeyboardUtils
import org.json.JSONObject

class KeyboardApi(private val activity: FinAppHomeActivity) : BaseApi(activity) {
    override fun apis() = arrayOf(
        "hideKeyboard",
        "getSelectedTextRange",
        "updateInput"
    )

    companion object {
        private const val API_HIDE_KEYBOARD = "hideKeyboard"
        private const val API_UPDATE_INPUT = "updateInput"
        private const val API_GET_SELECTED_TEXT_RANGE = "getSelectedTextRange"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FinAppTrace.d("KeyboardModule", "invoke event=$event params=$param")
        when (event) {
            API_UPDATE_INPUT -> {
                // webviewId is required here, since getInt throws a JSONException when it is
                // missing or not a number.
                val webViewId = param.getInt("webviewId")
                activity.invokePage(webViewId) {
                    // The whole param object goes to the page core as a JSON string, and success
                    // is reported inside the block right after it.
                    currentPageCore.showKeyboard(param.toString())
                    callback.onSuccess(apiOk(event))
                }
            }
            API_HIDE_KEYBOARD -> {
                hideKeyboard(callback)
            }
            API_GET_SELECTED_TEXT_RANGE -> {
                sendSelectedTextRange(callback)
            }
        }
    }

    private fun sendSelectedTextRange(callback: ICallback) {
        // Null when there is no current page or it has no selection, which becomes a failure;
        // otherwise the pair's first and second become start and end.
        val data = activity.currentPage?.selectedTextRange
        if (data == null) {
            callback.onFail()
            return
        } else {
            val json = JSONObject()
                .put("start", data.first)
                .put("end", data.second)
            callback.onSuccess(json)
        }
    }

    private fun hideKeyboard(callback: ICallback) {
        KeyboardUtils.hideSoftInput(activity)
        callback.onSuccess(null)
    }
}
