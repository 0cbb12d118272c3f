/*
 * Exposes application-wide values as static properties, each read afresh from a router service on
 * every access rather than stored. The application, package name and service come from the
 * free-login service; user, app id, the two task codes and login state come from the app router
 * service.
 */
package app.router

import android.app.Application
import com.sina.ggt.httpprovider.data.User

open class AppHelper : AppServiceRouter() {

    companion object {

        @JvmStatic
        val application: Application
            get() = getAppFreeLoginRouterService().application

        @JvmStatic
        val user: User
            get() = getAppRouterService().user

        @JvmStatic
        val applicationId: String
            get() = getAppRouterService().appId

        @JvmStatic
        val commendTask: String
            get() = getAppRouterService().code7

        @JvmStatic
        val newPersonTask: String
            get() = getAppRouterService().code6

        @JvmStatic
        val isLogin: Boolean
            get() = getAppRouterService().isLogin

        @JvmStatic
        val packageName2: String
            get() = getAppFreeLoginRouterService().packageName

        @JvmStatic
        val service2: String
            get() = getAppFreeLoginRouterService().service.toString()
    }
}
