/*
 * After a login-ok result, records a like-click track, then toggles the like on the captured video
 * unless the fragment is loading more.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import android.app.Instrumentation
import com.sina.ggt.httpprovider.data.headline.ShortVideoInfo
import com.sina.ggt.sensorsdata.clickLikeTrack
import app.util.ToastUtil

/**
 * 点赞结果回调
 */
internal class LikeResultCallback(
    private val fragment: ShortVideoPlayFragment,
    private val info: ShortVideoInfo
) : (Instrumentation.ActivityResult) -> Unit {
    override fun invoke(result: Instrumentation.ActivityResult) {
        clickLikeTrack()
        // While more videos load, the like is refused with a busy toast, though the track call
        // above has already run.
        if (fragment.isLoadingMore) {
            ToastUtil.showNewToast("操作频繁，请稍候重试")
            return
        }
        fragment.toggleLike(info)
    }
}
