package app.router

import android.app.Application
import com.sina.ggt.httpprovider.data.User

open class AppHelper : AppServiceRouter() {

    companion object {

        /**
         * Every property here is a getter that asks the router service again on each read; nothing
         * is cached.
         */
        val application: Application
            get() = getAppFreeLoginRouterService().nbApplicaiton

        val user: User
            get() = getAppRouterService().user

        val applicationId: String
            get() = getAppRouterService().applicationId()

        val commendTask: String
            get() = getAppRouterService().commendTask

        val newPersonTask: String
            get() = getAppRouterService().newPersonTask

        val isLogin: Boolean
            get() = getAppRouterService().isLogin

        val packageName2: String
            get() = getAppFreeLoginRouterService().packageName

        val service2: String
            get() = getAppFreeLoginRouterService().getService().toString()
    }
}
