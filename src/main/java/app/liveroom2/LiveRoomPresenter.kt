/*
 * Drives the live-room screen and feeds results to LiveRoomView. Author details, period status and
 * teacher video status are fetched as Rx streams registered through addSubscription.
 * requestAuthorAndPeriod chains two calls: the period status request starts only after the author
 * detail arrives. Separately, one MQTT live-status subscription is kept in subscription; each
 * subscribeLivingStatus call replaces it, and onDestroy releases it.
 */
package app.liveroom2

import app.http.ResultSubscriber
import app.liveroom.LiveRoomRepository
import app.router.AppHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi
import presenter.BasePresenter2
import schedulers.RxSchedulers

class LiveRoomPresenter(view: LiveRoomView) : BasePresenter2<LiveRoomRepository, LiveRoomView>(LiveRoomRepository(), view) {
    /**
     * Exposed to Java as a plain field. It is null until subscribeLivingStatus runs.
     */
    @JvmField
    var subscription: CommonSubscription? = null

    fun requestAuthorAndPeriod(authorId: String, liveRoom: NewLiveRoom) {
        addSubscription(model.fetchPublisherDetail(authorId).subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
            override fun onNext(t: Result<RecommendAuthor>) {
                view.showAuthorInfo(t.data)
                // Runs only when both periodBean and periodNo are non-null, and then passes
                // through the login check in requestPeriodStatus.
                liveRoom.periodBean?.periodNo?.let { requestPeriodStatus(liveRoom.roomId, it) }
            }
        }))

    }
    fun requestAuthorInfo(roomId: String) {
        addSubscription(model.getTeacherAuthor(roomId).
                subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
            override fun onNext(t: Result<RecommendAuthor>) {
                // Null data is dropped here, unlike showAuthorInfo, which is passed null as is.
                t.data?.let { view.showRecommendAuthor(it) }
            }
        }))
    }

    /**
     *  获取课程直播间状态
     */
    fun requestPeriodStatus(roomId: String, periodNo: String) {
        // Logged-out users send no request. When the request is sent, its result goes to
        // NoOpSubscriber and never reaches the view.
        if (!AppHelper.isLogin) return
        addSubscription(model.getPeriodStatus(roomId, periodNo).subscribe(NoOpSubscriber()))
    }

    fun requestTeacherVideoStatus(teacherNo: String) {
        // Calls the network API directly instead of the repository, composed with
        // RxSchedulers.ioToMain. Only results passing isNewSuccess reach the view, and their data
        // may still be null.
        addSubscription(HttpApiFactory.getNewStockApi().getTeacherStatus(teacherNo)
                .compose(RxSchedulers.ioToMain())
                .subscribe(object :ResultSubscriber<Result<VideoLivingInfo>>(){
                    override fun onNext(t: Result<VideoLivingInfo>) {
                        if (t.isNewSuccess())
                            view.showVideoLiving(t.data)
                    }

                })
        )
    }

    /**
     * 订阅作者小屏和大屏状态
     */
    fun subscribeLivingStatus() {
        // Drops any earlier subscription first, so repeated calls keep a single listener instead
        // of stacking them.
        NewStareConnectionApi.unSub(subscription)
        subscription = NewStareConnectionApi.livingStatus(object : IMessageListener<MqResult<LiveStatusInfo>>() {
            override fun onMessage(t: MqResult<LiveStatusInfo>?) {
                // A null message or null data is ignored, and only the "miniliveVideoStatus"
                // command updates the view.
                val data = t?.data ?: return
                if ("miniliveVideoStatus" == t.cmd) {
                    view.showLiveStatus(data)
                }
            }
        })
    }

    /**
     * Accepts every result and ignores it.
     */
    class NoOpSubscriber : ResultSubscriber<Result<NewLiveRoom>>() {

        override fun onNext(result: Result<NewLiveRoom>?) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the MQTT listener after the base cleanup. If subscribeLivingStatus never ran,
        // unSub gets null.
        NewStareConnectionApi.unSub(subscription)
    }
}
