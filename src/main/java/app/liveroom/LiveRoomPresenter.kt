/*
 * Loads live room data through LiveRoomDataRepository and forwards each outcome to a LiveRoomView,
 * registering every HTTP subscription with addSubscription. Separately, it keeps one MQTT room
 * subscription, replacing it on each subscribeRoom call and releasing it in onDestroy. Room
 * updates from MQTT choose which view layout to show from the room's living state.
 */
package app.liveroom

import android.content.Intent
import com.sina.ggt.httpprovider.data.LiveActivityInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import app.http.ResultException
import app.http.ResultSubscriber
import app.live.RouterNavigator
import app.live6.LiveSubscriber
import app.presenter.ActivityPresenter

/**
 * 负责直播间的网络请求
 */
class LiveRoomPresenter(view: LiveRoomView) :

    ActivityPresenter<LiveRoomDataRepository, LiveRoomView>(LiveRoomDataRepository(), view) {

    /**
     * At most one is held at a time, because subscribeRoom cancels the old one before storing the
     * new one.
     */
    private var liveSubscription: LiveSubscription? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops room updates from MQTT once the presenter is destroyed.
        liveSubscription?.unSubscribe()
    }

    fun checkTicketStatus() {
        addSubscription(model.addTicketStatus2().subscribe(object : ResultSubscriber<Result<*>>() {
            override fun onNext(t: Result<*>) {
                // A status that is not isNewSuccess produces no view call at all.
                if (t.isNewSuccess) {
                    view.onTicketAdded()
                }
            }
        }))
    }

    fun loadActivityInfo() {
        addSubscription(model.getLiveActivityInfo2(
            RouterNavigator.getToken2(),
            RouterNavigator.getRoomToken()
        )
            .subscribe(object : ResultSubscriber<Result<LiveActivityInfo>>() {

                override fun onBusinessError(e: ResultException?) {
                    super.onBusinessError(e)
                    view?.showError()
                }

                override fun onNext(result: Result<LiveActivityInfo>) {
                    // A success with no data is ignored without showing an error.
                    if (result.isNewSuccess && result.data != null) {
                        view.showActivityInfo(result.data)
                    }
                }

            }))
    }

    fun loadRoomDetail(roomId: String) {
        addSubscription(model.getMiniLiveRoom(roomId).subscribe(object : ResultSubscriber<Result<NewLiveRoom>>() {

            override fun onBusinessError(e: ResultException?) {
                //服务端返回数据错误提示错误预览
                super.onBusinessError(e)
                view?.showError()
            }

            override fun onNext(t: Result<NewLiveRoom>) {
                // Unlike loadActivityInfo, a missing room here counts as an error and shows the
                // error view.
                if (t.data != null) {
                    t.data?.let {
                        view.showLiveRoom(it)
                    }
                } else {
                    view?.showError()
                }
            }
        }))
    }

    fun isFromWelfareCenter(intent: Intent): Boolean {
        // Only the exact string "1" counts; a missing extra yields null and so false.
        return "1" == intent.getStringExtra("fromWelfareCenter")
    }

    fun loadRoomByNo(roomId: String, periodNo: String?) {
        addSubscription(model.getRoomByRoomNo2(roomId, periodNo).subscribe(object : ResultSubscriber<Result<NewLiveRoom>>() {

            override fun onBusinessError(e: ResultException?) {
                //服务端返回数据错误提示错误预览
                super.onBusinessError(e)
                view?.showError()
            }

            override fun onNext(t: Result<NewLiveRoom>) {
                if (t.data != null) {
                    view.showLiveRoom(t.data!!)
                } else {
                    view?.showError()
                }
            }
        }))
    }

    /**
     * 订阅mqtt
     * @param roomId room id
     * @param periodNo room period no
     *
     */
    fun subscribeRoom(roomId: String, periodNo: String) {
        liveSubscription?.unSubscribe()
        liveSubscription =
            LiveSubscriber.subscribeRoomInfo(roomId, periodNo, object : LiveRoomMessageListener() {
                override fun onLiveRoomInfo(liveRoom: NewLiveRoom) {
                    super.onLiveRoomInfo(liveRoom)
                    // Branches are checked in order, so an ended room always shows the text layout
                    // even if it is a video room. A room in none of these states leaves the view
                    // unchanged.
                    when  {
                        liveRoom.isLivingEnd ->
                            view.showLiveTextRoom(liveRoom)
                        liveRoom.isLiving && liveRoom.isVideo ->
                            view.showVideoRoom(liveRoom)
                        liveRoom.isLiving && liveRoom.isText() ->
                            view.showLiveTextRoom(liveRoom)
                        liveRoom.isPeriodOrVideoPeriod ->
                            view.showPeriodRoom(liveRoom)
                    }
                }
            })
    }

    fun loadRecommendAuthor(roomId: String) {
        // getTeacherAuthor completes without an item when the room has no teacher, so onNext is
        // not called and the view is left as it was.
        addSubscription(model.getTeacherAuthor(roomId)
            .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {

                override fun onBusinessError(e: ResultException?) {
                    super.onBusinessError(e)
                }

                override fun onNext(result: Result<RecommendAuthor>?) {
                    // A null result or null data is ignored.
                    result?.data?.let {
                        view.showAuthor(it)
                    }
                }
            })
        )
    }
}
