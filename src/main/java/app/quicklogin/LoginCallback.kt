/*
 * Callbacks through which CmicLoginHelper reports page opening and closing, other-login clicks,
 * received tokens and failures.
 */
package app.quicklogin

import android.content.Context

interface LoginCallback {
    fun onLoginPageClosed()
    fun onLoginPageOpened()
    fun onOtherLoginClicked()
    fun onTokenReceived(context: Context, token: String, channel: String)
    fun onLoginFailed()
}
