/*
 * Function object that, given a login callback, registers an AskAnswerActionCallback built from
 * the same bean, fragment and position as that callback's login-ok action, so the question is
 * submitted through that callback.
 */
package com.soltetec.newstar.liveroom.livemain

import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import app.login.LoginCallbackImpl

class AskAnswerLoginCallback(
    private val bean: AskAndAnswerBean?,
    private val fragment: LiveRoomMainFragment,
    private val position: Int
) : (LoginCallbackImpl) -> Unit {

    override fun invoke(loginCallback: LoginCallbackImpl) {
        requestAskAnswerLogin(loginCallback)
    }

    private fun requestAskAnswerLogin(loginCallback: LoginCallbackImpl) {
        loginCallback.setLoginOkCallback(AskAnswerActionCallback(bean, fragment, position))
    }
}
