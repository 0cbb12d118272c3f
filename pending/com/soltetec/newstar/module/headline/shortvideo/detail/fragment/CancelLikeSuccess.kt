package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import app.ext.orZero
import news.NewsLikeEvent
import org.greenrobot.eventbus.EventBus

class CancelLikeSuccess(private val fragment: ShortVideoPlayFragment) : Function1<Resource<LikeStateBean>, Unit> {

    override fun invoke(likeData: Resource<LikeStateBean>) {
        // Cleared before the bounds check, so the flag resets even when no event is posted.
        fragment.isLikeLoading = false
        val data = fragment.playAdapter.data
        // Posts the unliked state for the current item with the returned count, where null counts
        // as 0.
        if (fragment.currentPosition >= 0 && fragment.currentPosition < data.size) {
            EventBus.getDefault()
                    .post(NewsLikeEvent(data[fragment.currentPosition].circleNewsId ?: "", false,
                            likeData.data.supportCount.orZero()))
        }
    }

}
