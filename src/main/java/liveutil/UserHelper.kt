package liveutil

import android.app.Activity
import app.router.AppHelper

/**
 * Login checks of the live rooms.
 */
object UserHelper {

    /** True while no user is logged in, so the page's action has to go through login first. */
    @JvmStatic
    fun needLogin(activity: Activity): Boolean = !AppHelper.isLogin
}
