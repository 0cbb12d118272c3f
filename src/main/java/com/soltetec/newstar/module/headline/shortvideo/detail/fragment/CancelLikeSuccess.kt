/*
 * Completes a cancel-like request: clears isLoadingMore, then broadcasts a NewsReadState for the
 * current video with false as its like flag and the returned support count.
 */
package com.soltetec.newstar.module.headline.shortvideo.detail.fragment

import com.soltetec.newstar.base.provider.framework.Resource
import com.sina.ggt.httpprovider.data.headline.LikeStateBean
import app.ext.orZero
import app.data.NewsReadState
import org.greenrobot.eventbus.EventBus

class CancelLikeSuccess(private val fragment: ShortVideoPlayFragment) : Function1<Resource<LikeStateBean>, Unit> {

    override fun invoke(likeData: Resource<LikeStateBean>) {
        fragment.isLoadingMore = false
        val data = fragment.playAdapter.data
        // An out-of-range mCurrentPosition posts nothing; a missing circleNewsId is sent as an
        // empty string and a null count as 0 through orZero.
        if (fragment.mCurrentPosition >= 0 && fragment.mCurrentPosition < data.size) {
            EventBus.getDefault()
                    .post(NewsReadState(data[fragment.mCurrentPosition].circleNewsId ?: "", false,
                            likeData.data.supportCount.orZero()))
        }
    }

}
