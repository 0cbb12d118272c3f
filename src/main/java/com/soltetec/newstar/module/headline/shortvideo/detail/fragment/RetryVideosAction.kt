/*
 * Delegates to the fragment's initErrorView, the same as ReloadVideosAction does.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

/**
 * 重新尝试加载视频列表操作
 */
internal class RetryVideosAction(
    private val fragment: ShortVideoPlayFragment
) : () -> Unit {
    override fun invoke() {
        fragment.initErrorView()
    }
}
