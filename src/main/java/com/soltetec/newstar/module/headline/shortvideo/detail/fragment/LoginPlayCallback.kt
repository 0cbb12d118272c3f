package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.login.LoginCallbackImpl

/**
 * 播放登录后回调
 */
internal class LoginPlayCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo,
    private val position: Int,
    private val isAutoPlay: Boolean
) : (LoginCallbackImpl) -> Unit {
    override fun invoke(loginCallback: LoginCallbackImpl) {
        // The comment input waits for the login-ok callback. The captured position and auto-play flag
        // pass through unchanged.
        loginCallback.setLoginOkCallback(LoginPlayResultCallback(fragment, info, position, isAutoPlay))
    }
}
