/*
 * Switches the fragment's progress container to its error state; the refresh layout is not
 * touched.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

/**
 * 显示加载失败状态
 */
internal class FinishRefreshAction(
    private val fragment: ShortVideoPlayFragment
) : () -> Unit {
    override fun invoke() {
        fragment.binding.progressContent.showError()
    }
}
