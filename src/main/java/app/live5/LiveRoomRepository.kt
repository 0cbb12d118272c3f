/*
 * Collects the network calls behind a live room screen: banners, Q&A, viewing-time tracking,
 * clock-in, welfare, chat messages, thumbs-up, fans rank, gifts and two remote config entries.
 * Each method either delegates to a lazily created helper repository or builds its request from
 * HttpApiFactory. Every direct HttpApiFactory chain ends with observeOn on the Android main
 * thread, while the delegated calls add no thread switch. Two Rx generations are mixed:
 * io.reactivex Observables for stay time, welfare and Q&A, and rx.Observable elsewhere, so callers
 * must subscribe with the matching library. Nullable codes and ids are replaced by empty strings
 * before they are sent.
 */
package app.live5

import app.banner3.BannerRepository
import app.live4.LiveQaRepository
import app.rx.convert.BaseModel
import app.router.AppHelper
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.AskAndAnswerRequest
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.DoQuestionRequest
import com.sina.ggt.httpprovider.data.FansInfo
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.NewLiveCommentResult
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.httpprovider.data.live.ClockInData
import com.sina.ggt.httpprovider.data.live.FansRankData
import com.sina.ggt.httpprovider.data.live.ReceiveBody
import com.sina.ggt.httpprovider.data.live.StayTime
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import newstock.ClockInRepository
import newstock.FansRepository

/**
 * Holds no state beyond the three lazy helpers. The three comment fetches (fetchRoomMessages,
 * fetchComments, fetchCommentsReverse) each send 100L and the current user's room token, then
 * unwrap each response through toCommentList.
 */
class LiveRoomRepository : BaseModel {

    /**
     * Each helper is built on first access; Kotlin's default lazy mode is synchronized, so every
     * call on this repository shares one instance.
     */
    val fansInfoApi by lazy { FansRepository() }
    /**
     * Serves checkFollow through queryClockInState2.
     */
    val followApi by lazy { ClockInRepository() }
    val questionApi by lazy { LiveQaRepository() }

    /**
     * Passes an empty string as the first argument and the room number second; no observeOn is
     * applied, so BannerRepository decides the delivery thread.
     */
    fun fetchBanners(roomNo: String): rx.Observable<Result<List<BannerData>>> =
        BannerRepository.fetchBannerList("", roomNo)

    // 获取问答列表
    fun fetchAskAndAnswers(body: AskAndAnswerRequest): Observable<Result<List<AskAndAnswerBean>>> {
        // Delegates to the lazily created LiveQaRepository without changing threads.
        return questionApi.getQuestionList(body)
    }

    // 提交问题
    fun submitQuestion(body: DoQuestionRequest): Observable<Result<Any>> =
        questionApi.askQuestion(body)

    /**
     * Null codes become empty strings, so the request is still sent when either code is missing.
     */
    fun fetchStayTime(concernCode: String?, concernType: String?): Observable<Result<StayTime>> {
        return HttpApiFactory.getNewLiveServerApiV2()
            .getStayTime(concernCode ?: "", concernType ?: "")
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 时长打卡
    fun fetchClockInData(concernCode: String, concernType: String): rx.Observable<Result<ClockInData>> {
        // Uses the rx 1 API and its own main-thread scheduler, unlike the RxJava 2 chain in
        // fetchStayTime.
        return HttpApiFactory.getNewStockApi()
                .getClockInData(concernCode, concernType)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    //记录看播时长
    fun recordStayTime2(
        concernCode: String?,
        concernType: String?,
        enterTime: Long,
        leaveTime: Long
    ): Observable<Result<Any>> {
        // Forwards enterTime and leaveTime as given; null codes become empty strings as in
        // fetchStayTime.
        return HttpApiFactory.getNewLiveServerApiV2()
            .recordStayTime(concernCode ?: "", concernType ?: "", enterTime, leaveTime)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取粉丝信息
     */
    fun fetchFansInfo(concernCode: String): rx.Observable<Result<FansInfo>> =
        fansInfoApi.queryFansInfo2(concernCode)

    /**
     * A null concern code is sent as an empty string, and the welfare list is delivered on the
     * main thread.
     */
    fun fetchWelfare(concernCode: String?): Observable<Result<List<WelfareInfo>>> =
        HttpApiFactory.getNewLiveServerApiV2().getWelfare(concernCode ?: "")
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * ReceiveBody takes code, welfare id, then type, which differs from this method's parameter
     * order; each null becomes an empty string before it is sent.
     */
    fun receiveWelfare(
        concernCode: String?,
        concernType: String?,
        welfareId: String?
    ): Observable<Result<Any>> =
        HttpApiFactory.getNewLiveServerApiV2().receiveWelfare(
            ReceiveBody(concernCode ?: "", welfareId ?: "", concernType ?: "")
        )
            .observeOn(AndroidSchedulers.mainThread())


    /**
     * Reads one server-side dynamic configuration entry by key. fetchTreasureConfig uses the same
     * endpoint with a different key.
     */
    fun fetchBroadcastNotice(): rx.Observable<Result<String>> {
        return HttpApiFactory.getNewStockApi()
            .getDynamicConfiguration("xlhxg.broadcast.notice")
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    // 消息发送
    fun sendMessage2(
        roomId: String,
        message: String,
        periodNo: String
    ): rx.Observable<Result<String>> {
        // Besides the caller's room, message and period, sends two fixed literal arguments and the
        // room token from AppHelper.user, so the user must be set up before this is called.
        return HttpApiFactory.getNewVideoApi().sendMessage(
            roomId,
            "com.nortevio.silver",
            100L,
            AppHelper.user.roomToken,
            message,
            periodNo
        ).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    // 消息拉取
    // 每次固定拉取100条，pageSize不参与请求
    fun fetchRoomMessages(
        roomNo: String?,
        pageSize: Long,
        cursor: String?
    ): rx.Observable<List<NewLiveComment>>? {
        // Requests messages from the cursor in the "up" direction. flatMap turns each
        // NewLiveCommentResult into a plain list before the switch to the main thread.
        return HttpApiFactory.getNewVideoApi().getRoomMessages(
            roomNo,
            100L,
            AppHelper.user.roomToken,
            cursor,
            "up"
        ).flatMap { toCommentList(it) }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    /**
     * Re-emits result.data.list as one List through from(...).toList(); an empty list still yields
     * a single empty List, so subscribers always receive an emission per response.
     */
    private fun toCommentList(result: NewLiveCommentResult): rx.Observable<List<NewLiveComment>> {
        return rx.Observable.from(result.data.list).toList()
    }

    // 宝箱配置
    fun fetchTreasureConfig(): rx.Observable<Result<String>> {
        // Same dynamic configuration endpoint as fetchBroadcastNotice, read with the treasure
        // chest key.
        return HttpApiFactory.getNewStockApi()
            .getDynamicConfiguration("xlhxg.treasure.chest")
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    // 粉丝榜
    fun fetchFansRank(concernCode: String): rx.Observable<Result<List<FansRankData>>> {
        // Fetches the fans ranking for one concern code and delivers it on the main thread.
        return HttpApiFactory.getNewStockApi()
            .getFansRank(concernCode)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
    }

    // 检查关注
    fun checkFollow(concernCode: String): rx.Observable<Result<Boolean>> =
        followApi.queryClockInState2(concernCode)

    // 点赞 (type "thumb_up"), sent with the current user's room token
    fun postThumbUp(roomId: String, periodNo: String, type: String, thumbUpType: String): rx.Observable<Result<String>> =
        HttpApiFactory.getNewVideoApi()
            .sendDynamicMessage(roomId, periodNo, type, thumbUpType, AppHelper.user.roomToken)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

    // 聊天室消息: from sequenceNo in the given direction
    fun fetchComments(roomNo: String, sequenceNo: Long, periodNo: String, direction: String): rx.Observable<List<NewLiveComment>> =
        HttpApiFactory.getNewVideoApi()
            .getRoomMessage(roomNo, 100L, sequenceNo, AppHelper.user.roomToken, periodNo, direction)
            .flatMap { toCommentList(it) }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

    // 直播评论 (top user view list): from sequenceNo in the given direction
    fun fetchCommentsReverse(roomNo: String, sequenceNo: Long, periodNo: String, direction: String): rx.Observable<List<NewLiveComment>> =
        HttpApiFactory.getNewVideoApi()
            .getLiveCommentListData(AppHelper.user.roomToken, direction, roomNo, sequenceNo, 100L, periodNo)
            .flatMap { toCommentList(it) }
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

    // 礼物列表
    fun fetchGiftList(): rx.Observable<Result<List<Gift>>> =
        HttpApiFactory.getNewStockApi().getGifts()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

}
