/*
 * Shows the cancel-follow failure toast; unlike the like handlers it changes no fragment state,
 * and requireContext throws if the fragment is detached.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.nortevio.silver.R
import ext.getResString
import app.util.ToastUtil

class FollowFailureToast(private val fragment: ShortVideoPlayFragment) : Function0<Unit> {

    override fun invoke() {
        val context = fragment.requireContext()
        ToastUtil.showNewToast(context.getResString(R.string.short_video_cancel_concern_fail))
    }

}
