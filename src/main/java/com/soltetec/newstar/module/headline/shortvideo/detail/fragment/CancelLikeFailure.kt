/*
 * Handles a failed cancel-like request by clearing the isLoadingMore flag that
 * CancelLikeLoadingStart set and showing the cancel-like failure toast.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import ext.getResString
import app.util.ToastUtil

class CancelLikeFailure(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.isLoadingMore = false
        val context = fragment.requireContext()
        ToastUtil.showNewToast(context.getResString(R.string.short_video_cancel_like_fail))
    }

}
