/*
 * Callbacks that LiveRoomPresenter invokes with loaded data, errors and MQTT room updates. The
 * show*Room methods select which room layout the screen displays.
 */
package app.liveroom

import com.sina.ggt.httpprovider.data.LiveActivityInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import mvp.BaseView

/**
 * 直播间
 */
interface LiveRoomView : BaseView {

    fun showActivityInfo(activityInfo: LiveActivityInfo)

    fun showLiveTextRoom(liveRoom: NewLiveRoom)

    fun showError()

    fun showLiveRoom(liveRoom: NewLiveRoom)

    fun showVideoRoom(liveRoom: NewLiveRoom)

    fun showPeriodRoom(liveRoom: NewLiveRoom)

    fun showAuthor(author: RecommendAuthor)

    fun onTicketAdded()

}
