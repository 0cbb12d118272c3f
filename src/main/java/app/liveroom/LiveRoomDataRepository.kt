/*
 * Builds the live room network requests on top of LiveRoomRepository, each returned as an
 * Observable that delivers on the Android main thread. The two room-detail requests run
 * initLivingList on the returned room before passing the same Result on, so subscribers receive a
 * prepared NewLiveRoom.
 */
package app.liveroom

import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.LiveActivityInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.Result
import app.live.RouterNavigator
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
/**
 * 数据请求Repository类
 */
class LiveRoomDataRepository : LiveRoomRepository() {

    /**
     * The token comes from RouterNavigator, not from the caller.
     */
    fun addTicketStatus2(): Observable<Result<*>> =
        HttpApiFactory.getNewStockApi().addTicketStatus(RouterNavigator.getToken2())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 获取直播活动信息
     */
    fun getLiveActivityInfo2(
        token: String?,
        roomToken: String?
    ): Observable<Result<LiveActivityInfo>> =
        HttpApiFactory.getNewStockApi().getLiveActivityInfo(token, roomToken)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * 获取小直播间详情
     */
    fun getMiniLiveRoom(roomNo: String): Observable<Result<NewLiveRoom>> =
        HttpApiFactory.getNewVideoApi()
            .getMiniliveRoomPeriodDetail(RouterNavigator.getChannelId(), roomNo)
            .flatMap {
                // Mutates the room in place; null data skips the call and the Result is still
                // emitted unchanged.
                it.data?.initLivingList()
                Observable.just(it)
            }
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * 获取直播间信息.根据房间号+期号
     */
    fun getRoomByRoomNo2(
        rooId: String,
        periodNo: String?
    ): Observable<Result<NewLiveRoom>> =
        HttpApiFactory.getNewVideoApi().getRoomByRoomNo(rooId, 100, periodNo)
            .flatMap {
                it.data?.initLivingList()
                Observable.just(it)
            }.observeOn(AndroidSchedulers.mainThread())
}
