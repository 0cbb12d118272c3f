/*
 * Delegates to the fragment's initErrorView, the same as RetryVideosAction does.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

/**
 * 重新加载视频列表操作
 */
internal class ReloadVideosAction(
    private val fragment: ShortVideoPlayFragment
) : () -> Unit {
    override fun invoke() {
        fragment.initErrorView()
    }
}
