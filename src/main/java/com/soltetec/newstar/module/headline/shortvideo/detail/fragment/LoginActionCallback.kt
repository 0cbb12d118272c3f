/*
 * Registers a login-ok callback so that, once login succeeds, LoginActionResultCallback toggles
 * the follow state of the captured video on the same fragment.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.login.LoginCallbackImpl

/**
 * 登录操作后回调
 */
internal class LoginActionCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo
) : (LoginCallbackImpl) -> Unit {
    override fun invoke(loginCallback: LoginCallbackImpl) {
        loginCallback.setLoginOkCallback(LoginActionResultCallback(fragment, info))
    }
}
