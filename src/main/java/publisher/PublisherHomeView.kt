/*
 * Callbacks through which PublisherHomePresenter hands results to the publisher home screen: room,
 * author, follow, box, gift, online-user and live-status updates, each called from a subscriber or
 * message listener.
 */
package publisher

import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.TeacherAndAssistantReault
import com.sina.ggt.httpprovider.data.TeacherLiveRoomInfo
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.httpprovider.data.live.OnliveUser
import mvp.BaseView

interface PublisherHomeView : BaseView {

    fun showLiveRoom(room: NewLiveRoom)

    fun onUnfollowed(recommendAuthor: RecommendAuthor)

    fun showLiveRoomPreview(room: NewLiveRoom)

    fun showReceiveGift()

    /**
     * info is null and isLiving false whenever no room could be loaded.
     */
    fun showAuthorRoom(recommendAuthor: RecommendAuthor, info: TeacherLiveRoomInfo?, isLiving: Boolean)

    fun showTeacherAndAssistant(result: TeacherAndAssistantReault)

    /**
     * recommendAuthor is an empty instance when the detail request failed, and the presenter
     * always passes renderTab true.
     */
    fun showAuthorDetail(recommendAuthor: RecommendAuthor, fromList: Boolean, renderTab: Boolean)

    fun onFollowed(recommendAuthor: RecommendAuthor)

    fun showLiveStatus(statusInfo: LiveStatusInfo)

    fun showVideoLiving(result: VideoLivingInfo?)

    fun showBoxInfo(result: BoxInfo)

    /**
     * pushStatus echoes the status the presenter sent, not one read from the response.
     */
    fun onPushStatusUpdated(recommendAuthor: RecommendAuthor, pushStatus: Int)

    fun showOnlineUser(onliveUser: OnliveUser)
}
