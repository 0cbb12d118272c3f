/*
 * Handles pageScrollTo by animating the current page to a vertical offset given in dp. An empty
 * param fails; otherwise success is reported even when there is no current page to scroll.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.extensions.dip
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class PageScrollApi(private val activity: FinAppHomeActivity) : BaseApi(activity) {
    override fun apis() = arrayOf(
        "pageScrollTo"
    )

    companion object {
        private const val API_PAGE_SCROLL_TO = "pageScrollTo"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_PAGE_SCROLL_TO -> {
                pageScrollTo(param, callback)
            }
        }
    }

    private fun pageScrollTo(param: JSONObject, callback: ICallback) {
        if (param.length() < 1) {
            callback.onFail()
            return
        }
        // scrollTop is converted from dp to pixels via dip, while duration is passed unchanged;
        // missing keys default to 0.
        val scrollTop = activity.dip(param.optInt("scrollTop"))
        val duration = param.optInt("duration")
        activity.currentPage?.apply {
            animateScrollTo(scrollTop, duration)
        }
        callback.onSuccess(null)
    }
}
