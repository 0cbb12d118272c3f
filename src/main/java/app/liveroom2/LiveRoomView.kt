/*
 * Screen callbacks that LiveRoomPresenter invokes. showVideoLiving and showAuthorInfo may receive
 * null, while showRecommendAuthor and showLiveStatus always receive non-null values.
 */
package app.liveroom2

import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import mvp.BaseView

interface LiveRoomView : BaseView {
    //刷新推荐作者
    fun showRecommendAuthor(recommendAuthor: RecommendAuthor)

    //刷新大小屏
    fun showLiveStatus(liveStatusInfo: LiveStatusInfo)

    //刷新是否在视频直播间
    fun showVideoLiving(liveStatusInfo: VideoLivingInfo?)

    fun showAuthorInfo(data: RecommendAuthor?)
}
