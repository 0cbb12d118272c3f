/*
 * Base repository for live room requests. Follow actions go through a lazily created
 * ViewPointFollower, while the other calls build requests to the stock and video APIs, mostly
 * filling tokens and ids from RouterNavigator or AppHelper. Only getTeacherAuthor and
 * getPeriodDetail switch delivery to the Android main thread; the others return the API Observable
 * as is.
 */
package app.liveroom

import app.http2.ApiProvider
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.live.RedEnvelopeState
import viewpoint.follow.FollowApi
import viewpoint.follow.UserConcernApi
import viewpoint.follow.ViewPointFollower
import app.live.RouterNavigator
import app.rx.convert.ObservableConverter
import rx.Observable
import app.router.AppHelper
import rx.android.schedulers.AndroidSchedulers
open class LiveRoomRepository : ObservableConverter() {

    //关注
    private val serviceLazy = lazy {
        // Built on first read of service and reused afterwards.
        ViewPointFollower()
    }

    val service: UserConcernApi
        get() = serviceLazy.value

    /**
     * 获取大V信息
     */
    fun fetchPublisherDetail(teacherId: String?): Observable<Result<RecommendAuthor>> =
        ApiProvider.stockApi.getPublisherDetail(
            teacherId,
            AppHelper.user.token,
            AppHelper.service2
        )

    /**
     * 获取直播老师大V
     */
    fun getTeacherAuthor(roomId: String): Observable<Result<RecommendAuthor>> =
        HttpApiFactory.getNewVideoApi().getTeachersByRoomId(100, roomId, 0)
            .flatMap {
                // Only the first teacher is used, so a room with three teachers fetches the
                // publisher detail of the first one. A null or empty list ends the stream with no
                // item and no error.
                val teacher = it.data?.firstOrNull()
                    ?: return@flatMap Observable.empty<Result<RecommendAuthor>>()
                // The inner request does not move to the main thread itself; the observeOn below
                // applies to its result.
                fetchPublisherDetail(teacher.teacherNo)
            }.observeOn(AndroidSchedulers.mainThread())

    /**
     * Sends the current user's token and trade game activity id with a fixed sharePage value of 2.
     */
    fun getPeepCard2(): Observable<Result<Boolean>> {
        val map = HashMap<String, Any>()
        map["token"] = RouterNavigator.getUser().token
        map["activityId"] = RouterNavigator.getTradeGameActivityId()
        map["sharePage"] = 2
        return ApiProvider.stockApi.getPeepCard(map)
    }

    /**
     * 获取红包状态
     */
    fun getUserRedState2(roomId: String, periodNo: String): Observable<Result<RedEnvelopeState>> {
        val map = HashMap<String, Any>()
        map["roomNo"] = roomId
        map["periodNo"] = periodNo
        map["serverId"] = RouterNavigator.getServiceId()
        // A null token is sent as an empty string.
        map["token"] = RouterNavigator.getUser().token ?: ""
        return ApiProvider.stockApi.getUserRedState(map)
    }

    /**
     * 关注大V接口
     */
    fun concernService(authorId: String) = service.concern(
        authorId,
        FollowApi.DEFAULT_VALUE,
        AppHelper.packageName2
    )

    /**
     * 发送关注消息
     * @param roomId Live room Id
     * @param periodNo live periodNo
     */
    fun sendFollowMessage(
        roomId: String,
        periodNo: String
    ): Observable<Result<String>> =
        sendDynamicMessage2(roomId, periodNo, "follow", "1")

    /**
     * 点赞
     */
    fun sendDynamicMessage2(
        roomId: String,
        periodNo: String,
        type: String,
        thumbUpType: String
    ): Observable<Result<String>> =
        HttpApiFactory.getNewVideoApi()
            .sendDynamicMessage(
                roomId,
                periodNo,
                type,
                thumbUpType,
                AppHelper.user.roomToken
            )


    /**
     * 热门红包
     */
    fun sendHotEnvelope2(seqNo: String): Observable<Result<Double>> {
        val map = HashMap<String, Any>()
        // Unlike getUserRedState2, the token goes into the map without a fallback for null.
        val token: String = RouterNavigator.getUser().token
        map["token"] = token
        map["serverId"] = RouterNavigator.getServiceId()
        map["seqNo"] = seqNo
        return ApiProvider.stockApi.sendHotEnvelope(map)
    }

    /**
     * 期数详情（房间号+期号）; the live-room presenters only make the request and drop the reply.
     */
    fun getPeriodDetail(roomId: String, periodNo: String): Observable<Result<NewLiveRoom>> =
        HttpApiFactory.getNewVideoApi().getRoomByRoomNo(roomId, 100, periodNo)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * This and getPeriodStatus return exactly getPeriodDetail's Observable, so the three differ
     * only by name.
     */
    fun getPeriodInfo(roomId: String, periodNo: String): Observable<Result<NewLiveRoom>> =
        getPeriodDetail(roomId, periodNo)

    fun getPeriodStatus(roomId: String, periodNo: String): Observable<Result<NewLiveRoom>> =
        getPeriodDetail(roomId, periodNo)
}
