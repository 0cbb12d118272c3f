/*
 * Handles a failed like request by clearing the isLoadingMore flag set by LikeLoadingStart and
 * showing the like failure toast.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import ext.getResString
import app.util.ToastUtil

class LikeFailure(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        fragment.isLoadingMore = false
        val context = fragment.requireContext()
        ToastUtil.showNewToast(context.getResString(R.string.short_video_like_fail))
    }

}
