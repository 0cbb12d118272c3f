/*
 * Shows a toast with the follow-failure text, resolved from the fragment's context.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import ext.getResString
import app.util.ToastUtil

/**
 * 关注失败操作
 */
internal class ConcernFailureAction(
    private val fragment: ShortVideoPlayFragment
) : () -> Unit {
    override fun invoke() {
        // requireContext throws if the fragment is not attached when this runs.
        ToastUtil.showNewToast(
            fragment.requireContext().getResString(R.string.short_video_concern_fail)
        )
    }
}
