/*
 * Maps four navigation events onto a NavigateModuleHandler built from the same activity and
 * listener, and forwards activity results to that handler.
 */
package com.syvonix.lib.applet.api.handlers2

import android.app.Activity
import android.content.Intent
import com.syvonix.lib.applet.api.ApiListener
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import org.json.JSONObject

internal class NavigationApi(activity: Activity, apiListener: ApiListener) :
    BaseApi(activity) {

    companion object

    /**
     * The handler is created on the first invoke or onActivityResult, so constructing
     * NavigationApi does not build it.
     */
    private val appletNavigateModuleHandler by lazy {
        NavigateModuleHandler(activity, apiListener)
    }

    override fun apis() = arrayOf(
        "navigateToMiniProgram",
        "navigateBackMiniProgram",
        "goToMiniProgram",
        "exitMiniProgram"
    )

    /**
     * goToMiniProgram is routed to navigateToApp, and exitMiniProgram passes no params. Unmatched
     * events do nothing and leave the callback uncalled.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            "navigateToMiniProgram" -> appletNavigateModuleHandler.navigateToMiniProgram(
                param,
                callback
            )
            "navigateBackMiniProgram" -> appletNavigateModuleHandler.navigateBackMiniProgram(
                param,
                callback
            )
            "goToMiniProgram" -> appletNavigateModuleHandler.navigateToApp(
                param,
                callback
            )
            "exitMiniProgram" -> appletNavigateModuleHandler.closeSelf(callback)
        }
    }

    /**
     * Every result is passed on without checking requestCode or resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent, callback: ICallback) {
        appletNavigateModuleHandler.onActivityResult(requestCode, resultCode, data, callback)
    }

}
