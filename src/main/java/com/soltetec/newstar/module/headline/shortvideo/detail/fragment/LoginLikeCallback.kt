/*
 * Registers LikeResultCallback as the login-ok callback, so a like asked for before login is
 * tracked and applied after login on the same fragment and video.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import app.login.LoginCallbackImpl

/**
 * 登录点赞后回调
 */
internal class LoginLikeCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo
) : (LoginCallbackImpl) -> Unit {
    override fun invoke(loginCallback: LoginCallbackImpl) {
        loginCallback.setLoginOkCallback(LikeResultCallback(fragment, info))
    }
}
