/*
 * Runs on a login-ok result and toggles the follow state of the captured video on the fragment;
 * the activity result passed in is not read.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import android.app.Instrumentation
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo

/**
 * 登录操作结果回调
 */
internal class LoginActionResultCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo
) : (Instrumentation.ActivityResult) -> Unit {
    override fun invoke(result: Instrumentation.ActivityResult) {
        fragment.toggleFollow(info)
    }
}
