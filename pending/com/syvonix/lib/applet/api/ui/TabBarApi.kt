/*
 * Routes tab bar calls from the applet to the home activity and its current page. Every call first
 * fails with "fail custom TabBar" when the current page's config marks the tab bar as custom.
 * Badge calls go to the activity, while red dot, visibility, style and item calls go to the
 * current page. Calls that name a tab read its index from param.
 */
package com.syvonix.lib.applet.api.ui

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.FinAppHomeActivity
import org.json.JSONObject

class TabBarApi(private val activity: FinAppHomeActivity) : BaseApi(activity) {
    override fun apis() = arrayOf(
        "setTabBarBadge",
        "removeTabBarBadge",
        "showTabBarRedDot",
        "hideTabBarRedDot",
        "showTabBar",
        "hideTabBar",
        "setTabBarStyle",
        "setTabBarItem"
    )

    companion object {
        private const val API_SET_TAB_BAR_BADGE = "setTabBarBadge"
        private const val API_REMOVE_TAB_BAR_BADGE = "removeTabBarBadge"
        private const val API_SHOW_TAB_BAR_REDDOT = "showTabBarRedDot"
        private const val API_HIDE_TAB_BAR_REDDOT = "hideTabBarRedDot"
        private const val API_SHOW_TAB_BAR = "showTabBar"
        private const val API_HIDE_TAB_BAR = "hideTabBar"
        private const val API_SET_TAB_BAR_STYLE = "setTabBarStyle"
        private const val API_SET_TAB_BAR_ITEM = "setTabBarItem"
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {

        // Null when the activity has no page manager or no current page; the page calls below are
        // then skipped through the safe calls.
        val currentFragment = activity.pageManager?.getCurrentPage()

        // Reports a failure and yields null when no index is given
        val indexProvider: () -> Int? = {
            if (param.has("index")) {
                param.getInt("index")
            } else {
                callback.onFail()
                null
            }
        }
        // Compared with true so that a null page or config does not count as a custom tab bar.
        if (currentFragment?.appConfig?.isCustomTabBar == true) {
            callback.onFail(JSONObject().put("errMsg", "fail custom TabBar"))
            return
        }

        when (event) {
            API_SET_TAB_BAR_BADGE -> {
                setTabBarBadge(param, callback)
            }
            API_REMOVE_TAB_BAR_BADGE -> {
                removeTabBarBadge(param, callback)
            }
            API_SHOW_TAB_BAR_REDDOT -> {
                // When index is missing, indexProvider has already reported the failure and yields
                // null, so the elvis return stops before onSuccess.
                indexProvider()?.let { currentFragment?.setTabBarRedDotVisible(it, true) } ?: return
                callback.onSuccess(null)
            }
            API_HIDE_TAB_BAR_REDDOT -> {
                indexProvider()?.let { currentFragment?.setTabBarRedDotVisible(it, false) } ?: return
                callback.onSuccess(null)
            }
            API_SHOW_TAB_BAR -> {
                // optBoolean gives false when the animation key is absent, so false is passed in
                // that case.
                currentFragment?.setTabBarVisible(true, param.optBoolean("animation"))
                callback.onSuccess(null)
            }
            API_HIDE_TAB_BAR -> {
                currentFragment?.setTabBarVisible(false, param.optBoolean("animation"))
                callback.onSuccess(null)
            }
            API_SET_TAB_BAR_STYLE -> {
                // optString turns each absent key into an empty string before it reaches the page.
                currentFragment?.setTabBarStyle(
                    param.optString("color"),
                    param.optString("selectedColor"),
                    param.optString("backgroundColor"),
                    param.optString("borderStyle")
                )
                callback.onSuccess(null)
            }
            API_SET_TAB_BAR_ITEM -> {
                indexProvider()?.let { index ->
                    currentFragment?.setTabBarItem(
                        index,
                        param.optString("text"),
                        param.optString("iconPath"),
                        param.optString("selectedIconPath")
                    )
                } ?: return
                callback.onSuccess(null)
            }
        }
    }

    /**
     * Sends a null text for the tab index to the same activity method that setTabBarBadge uses.
     */
    private fun removeTabBarBadge(param: JSONObject, callback: ICallback) {
        if (param.length() < 1) {
            callback.onFail()
            return
        }
        val tabBarIndex = param.optInt("index")
        activity.setTabBarBadge(tabBarIndex, null)
        callback.onSuccess(null)
    }

    /**
     * Only an empty param fails; any other key lets it through, and a missing index defaults to 0,
     * so {"text":"3"} sets badge text 3 on tab index 0.
     */
    private fun setTabBarBadge(param: JSONObject, callback: ICallback) {
        if (param.length() < 1) {
            callback.onFail()
            return
        }
        val tabBarIndex = param.optInt("index")
        val text = param.optString("text")
        activity.setTabBarBadge(tabBarIndex, text)
        callback.onSuccess(null)
    }

}
