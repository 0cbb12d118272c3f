/*
 * Screen callbacks for LiveRoomPresenter; follow callbacks default to no-ops, and the presenter
 * reads playerView and currentBanner to gate exposure tracking and to skip refetching banners.
 */
package app.live.room

import android.view.View
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.NewLiveCommentResult
import com.sina.ggt.httpprovider.data.NewLiveRoom
import mvp.BaseView

interface LiveRoomView : BaseView {
    fun showComments(commentResult: NewLiveCommentResult)
    fun showMoreComments(commentResult: NewLiveCommentResult)
    fun showRoomInfo(room: NewLiveRoom)
    fun showBanners(list: List<BannerData>)
    fun onFollowSuccess() {}
    fun onUnfollowSuccess() {}
    val playerView: View?
    val currentBanner: BannerData?
}
