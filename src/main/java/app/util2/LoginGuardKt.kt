@file:JvmName("LoginGuardKt")

package app.util2

import android.content.Context
import app.quicklogin.QuickLoginManager
import app.user.UserHelper

fun isLoggedIn(): Boolean = UserHelper.getInstance().isLogin

/**
 * When logged out, the callback is dropped and not run after login. Only the login page opens,
 * tagged with source.
 */
fun runIfLoggedIn(context: Context, source: String, callback: () -> Unit) {
    if (UserHelper.getInstance().isLogin) {
        callback()
    } else {
        openLoginPage(context, source)
    }
}

fun openLoginPage(context: Context, type: String?) {
    QuickLoginManager.getLazyInstance().quickLogin(context, type)
}

/**
 * Receiver form: `activity?.openLoginPage("other")`, or `openLoginPage(source = "other")` inside an
 * activity. The JVM name keeps it apart from openLoginPage(Context, String) for Java callers.
 */
@JvmName("openLoginPageFrom")
fun Context.openLoginPage(source: String?) {
    openLoginPage(this, source)
}
