/*
 * Sets or blanks the "username" entry passed to NBSAppAgent.setUserCrashMessage; setCrashUser
 * writes nothing when no user is logged in.
 */
package app.util2

import app.user.UserHelper
import com.networkbench.agent.impl.NBSAppAgent

class CrashReportHolder {

    companion object {
        @JvmStatic
        fun clearCrashUser() {
            NBSAppAgent.setUserCrashMessage("username", "")
        }

        @JvmStatic
        fun setCrashUser() {
            if (UserHelper.getInstance().isLogin) {
                NBSAppAgent.setUserCrashMessage("username", UserHelper.getInstance().username)
            }
        }
    }
}
