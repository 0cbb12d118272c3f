/*
 * Abstract login-result callback: success gets the returned ActivityResult, cancel gets nothing.
 */
package app.login

import android.app.Instrumentation

// 登录结果回调
abstract class LoginCallback {
    abstract fun onSuccess(result: Instrumentation.ActivityResult)
    abstract fun onCancel()
}
