package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import android.app.Instrumentation
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

/**
 * 登录结果回调
 */
internal class LoginPlayResultCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo,
    private val position: Int,
    private val isAutoPlay: Boolean
) : (Instrumentation.ActivityResult) -> Unit {
    override fun invoke(result: Instrumentation.ActivityResult) {
        // The activity result is not read. Any login-ok result opens the comment input that the
        // user asked for on the captured video, at its stored position.
        fragment.showCommentInputDialog(info, position, isAutoPlay)
    }
}
