package app.router

import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.data.User

/**
 * Shortcuts to the app's router services for modules that only need the signed-in user or the
 * server id.
 */
object BaseARouterUtil {

    /** The current user from the app router service (a fresh read each call). */
    @JvmStatic
    fun getAppUser(): User = AppServiceRouter.getAppRouterService().user

    @JvmStatic
    fun getServerId(): String = DeviceInfo2.getServerId()
}
