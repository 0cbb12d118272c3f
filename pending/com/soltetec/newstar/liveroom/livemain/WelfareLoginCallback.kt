/*
 * Function object that, given a login callback, registers a WelfareDialogLauncher for the same
 * fragment as that callback's login-ok action.
 */
package com.soltetec.newstar.liveroom.livemain

import app.login.LoginCallbackImpl

class WelfareLoginCallback(private val fragment: LiveRoomMainFragment) : (LoginCallbackImpl) -> Unit {

    override fun invoke(loginCallback: LoginCallbackImpl) {
        requestLogin(loginCallback)
    }

    private fun requestLogin(loginCallback: LoginCallbackImpl) {
        loginCallback.setLoginOkCallback(WelfareDialogLauncher(fragment))
    }
}
