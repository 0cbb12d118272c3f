package app.login

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import app.router.AppHelper
import app.router.AppServiceRouter

/**
 * 登录帮助类
 */
class LoginHelper {
    companion object {
        /**
         * Whether the user is logged in. Only the state is read and no login screen is opened, so
         * rows may call it on every bind; [context] and [source] are taken as in the other helpers.
         */
        fun isLogin(context: Activity, source: String?): Boolean = AppHelper.isLogin

        /**
         * [context] Activity
         * [source] 来源
         * [onLogin] 已经登录后执行的回调
         */
        fun requireLoginOrRun(
            context: Activity, source: String?, onLogin: (() -> Unit)? = {},
        ): Boolean {
            // Clears the pending flag on every call, whether or not the user is already logged in.
            LoginResultBus.waiting = false
            return requireLoginWithCallbacks(context, source, onLogin, null)
        }

        /**
         * [context] Activity
         * [source] 来源
         * [onLogin] 已经登录后执行的回调
         * [onNotLogin] 没有登录的回调
         */
        fun requireLoginWithCallbacks(
            context: Activity,
            source: String?,
            onLogin: (() -> Unit)?,
            onNotLogin: (() -> Unit)?,
        ): Boolean {
            // Returns true only when already logged in, and onLogin has run before the return.
            val result = if (AppHelper.isLogin) {
                onLogin?.invoke()
                true
            } else {
                onNotLogin?.invoke()
                // A null source is sent as an empty string, and the login result is not waited
                // for.
                AppServiceRouter.getAppFreeLoginService().login(context, source ?: "")
                false
            }
            return result
        }

        @SuppressLint("CheckResult")
        @JvmStatic
        fun requireLoginForResult(
            context: Activity,
            source: String?,
            callback: LoginCallback?
        ) {
            if (AppHelper.isLogin) {
                // When already logged in, a RESULT_OK with an empty Intent is made up, so the
                // callback gets the same kind of result a real login gives.
                requireLoginOrRun(context, source) {
                    callback?.onSuccess(
                        Instrumentation.ActivityResult(
                            Activity.RESULT_OK,
                            Intent()
                        )
                    )
                }
            } else {
                // Subscribe before starting login, because onResult ignores any result that
                // arrives while no subject exists.
                LoginResultBus.subscribeResults(callback)
                AppServiceRouter.getAppFreeLoginService().loginForResult(context, source ?: "")
            }
        }
    }
}
