/*
 * Answers "getMenuButtonBoundingClientRect" with the menu button container's bounds, built by a
 * lazily created MenuHandler. It fails when the base context is not a FinAppHomeActivity or no
 * container is returned.
 */
package com.syvonix.lib.applet.api.menu

import android.app.Activity
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class MenuButtonRectApi(mActivity: Activity) : BaseApi(mActivity) {

    private val menuHandler by lazy {
        MenuHandler(mActivity)
    }

    override fun apis(): Array<String> {
        return arrayOf("getMenuButtonBoundingClientRect")
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Other events fall through and the callback is not called.
        when (event) {

            "getMenuButtonBoundingClientRect" -> {
                queryMenuButtonRect(callback)
            }
        }
    }

    private fun queryMenuButtonRect(callback: ICallback) {
        val activity = context as? FinAppHomeActivity
        if (null == activity) {
            callback.onFail()
        } else {
            val buttonContainer = activity.getButtonContainer()
            if (null == buttonContainer) {
                callback.onFail()
            } else {
                // The result carries two rects, "horizontal" and "vertical", both in dp.
                callback.onSuccess(menuHandler.getMenuButtonRect(buttonContainer))
            }
        }

    }

}
