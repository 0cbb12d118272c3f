/*
 * Adapts LoginCallback to lambdas: the setters store one success handler and one cancel handler,
 * and onSuccess and onCancel forward to whichever handler is set, doing nothing when none was set.
 */
package app.login

import android.app.Instrumentation

class LoginCallbackImpl : LoginCallback() {

    private var okCallback: ((Instrumentation.ActivityResult) -> Unit)? = null
    private var cancelCallback: (() -> Unit)? = null

    override fun onSuccess(result: Instrumentation.ActivityResult) {
        okCallback?.invoke(result)
    }

    override fun onCancel() {
        cancelCallback?.invoke()
    }

    /**
     * Like the cancel setter, this replaces any earlier success handler.
     */
    fun setLoginOkCallback(onLoginOk: (Instrumentation.ActivityResult) -> Unit) {
        okCallback = onLoginOk
    }

    /**
     * Replaces any earlier cancel handler, so only the latest one runs.
     */
    fun setLoginCancelCallback(onLoginCancel: () -> Unit) {
        cancelCallback = onLoginCancel
    }

}
