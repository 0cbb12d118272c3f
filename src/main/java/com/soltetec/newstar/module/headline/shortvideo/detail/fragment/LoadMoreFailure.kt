/*
 * Reacts to a failed video list fetch: a first-page failure shows a network error toast, and a
 * later page ends the adapter's load-more state instead.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import ext.getResString
import app.util.ToastUtil

class LoadMoreFailure(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        if (fragment.isFirstPageVideo()) {
            val context = fragment.requireContext()
            ToastUtil.showToast(context.getResString(R.string.short_video_network_error))
        } else {
            fragment.playAdapter.loadMoreComplete()
        }
        // Runs on both branches so the refresh indicator always stops.
        fragment.viewBinding.refreshLayout.finishRefresh()
    }

}
