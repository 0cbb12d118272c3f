/*
 * Drives a live-room screen: it fetches data through the repository and three helper repositories,
 * listens on several MQTT topics, and hands each result to the view. Entering a room runs three
 * steps in order: comment history, then the broadcast notice, then the enter report. Banner, room
 * messages, box status, fan info, follow status, Q&A and teacher replies start alongside that
 * chain without waiting for it. Gifts from other users go into a normal queue and, when they carry
 * an effect, also into a separate effect queue that the view drains through pollSvgGift. Banner
 * exposure tracking starts when a banner loads or on resume and ends on stop, with exposureTrackId
 * linking the start to the end.
 */
package app.live5

import android.content.Context
import android.text.TextUtils
import app.base.arch.ResultObserver
import app.http.ResultException
import app.http.ResultSubscriber
import app.live.LiveStayTimeStore
import app.live.RouterNavigator
import app.live.SyncLinkedQueue
import app.live6.LiveSubscriber
import app.router.AppHelper
import app.util.ToastUtil
import com.nortevio.logutil.Logger
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.AskAndAnswerBean
import com.sina.ggt.httpprovider.data.AskAndAnswerRequest
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.DoQuestionRequest
import com.sina.ggt.httpprovider.data.FansInfo
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.PushInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RedEnvelope
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.User
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerInfo
import com.sina.ggt.httpprovider.data.headline.AskAndAnswerTeacherInfo
import com.sina.ggt.httpprovider.data.headline.LiveBoxStatusInfo
import com.sina.ggt.httpprovider.data.live.ClockInData
import com.sina.ggt.httpprovider.data.live.FansRankData
import com.sina.ggt.httpprovider.data.live.RedEnvelopeState
import com.sina.ggt.httpprovider.data.live.StayTime
import com.sina.ggt.httpprovider.data.live.WelfareInfo
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.launcher.LauncherConnectionApi
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.sina.ggt.mqttprovider.newlive.NewLiveConnectionApi
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import com.sina.ggt.sensorsdata.trackExposureEndStart
import app.text.StringUtils
import io.reactivex.disposables.Disposable
import presenter.BasePresenter2
import newstock.BoxRepository
import newstock.GiftRepository
import newstock.IntegralTaskRepository

/**
 * Every request goes through repository or one of the three lazy helper repositories, and every
 * result is handed to mView. Most request subscriptions are passed to addSubscription or
 * addDisposable. The MQTT subscriptions and two disposables are kept in fields so they can be
 * replaced or released.
 */
class LiveRoomPresenter(view: LiveRoomView) :
    BasePresenter2<LiveRoomRepository, LiveRoomView>(LiveRoomRepository(), view) {

    //直播间交互mqtt订阅信息(包括评论、礼物、push等)
    private var roomSubscription: LiveSubscription? = null

    // 开盒mqtt订阅信息
    private var boxStatusSubscription: CommonSubscription? = null

    /**
     * Kept so subscribeTeacherReply can drop the previous teacher-reply topic before subscribing
     * again, and so onDestroy can release it.
     */
    private var teacherReplySubscription: CommonSubscription? = null

    //问答mqtt订阅信息
    private var askAndAnswerSubscription: CommonSubscription? = null

    //Banner信息
    private var banner: BannerData? = null

    /**
     * Holds every gift received from other users and every gift added through enqueueGift; callers
     * outside read it through giftQueue.
     */
    private val normalGiftQueue = SyncLinkedQueue<Gift>()
    /**
     * Holds only gifts with a non-empty giftEffect, so each such gift sits in both queues;
     * pollSvgGift takes them out one per call.
     */
    private val svgGiftQueue = SyncLinkedQueue<Gift>()

    /**
     * Lazy, so each helper repository is built on first use; loadGiftList, which runs from
     * onStart, is the first user of giftApi.
     */
    private val giftApi: GiftRepository by lazy { GiftRepository() }
    private val boxApi: BoxRepository by lazy { BoxRepository() }
    private val clockInApi: IntegralTaskRepository by lazy { IntegralTaskRepository() }

    /**
     * Set by trackExposureEndStart and passed back to trackExposureEndFinished in onStop; it stays
     * empty until a start has happened.
     */
    private var exposureTrackId = ""

    /**
     * Returns the same queue object as normalGiftQueue, so anything a caller adds or removes
     * through it changes the presenter's queue.
     */
    val giftQueue: SyncLinkedQueue<Gift>
        get() = normalGiftQueue

    /**
     * Public so the view can stop teacher replies early; the field is not cleared, so later calls
     * pass the same subscription to unSub again.
     */
    fun unsubscribeTeacherReply() {
        LauncherConnectionApi.unSub(teacherReplySubscription)
    }

    /**
     * Uses pushFront, while gifts arriving over MQTT in subscribeRoomMessages use enqueue. An
     * effect gift goes into the effect queue first, and dismissDialog is called before the gift
     * joins the normal queue.
     */
    fun enqueueGift(gift: Gift) {
        if (!gift.giftEffect.isNullOrEmpty()) {
            svgGiftQueue.pushFront(gift)
            mView.dismissDialog()
        }
        normalGiftQueue.pushFront(gift)
        mView.onGiftQueued()
    }

    /**
     * Keeps only the first banner of the list; a null or empty list shows nothing and leaves any
     * earlier banner in the field.
     */
    fun loadBannerData(roomNo: String) {

        val bannerSubscriber = object : ResultSubscriber<Result<List<BannerData>>>() {
            override fun onNext(t: Result<List<BannerData>>) {
                if (t.data?.isNotEmpty() == true) {
                    banner = t.data?.get(0)
                    mView.showBanner(banner!!)
                    // Tracking starts only for a banner with an image, and startExposureTracking
                    // also needs the header view to be shown.
                    if (banner?.hasImage() == true) {
                        startExposureTracking()
                    }
                }
            }
        }

        addSubscription(repository.fetchBanners(roomNo).subscribe(bannerSubscriber))
    }

    /**
     * Shows the author even when the result holds no data, then reports a watch for the current
     * period; with no periodBean or periodNo the watch report is skipped.
     */
    fun loadRecommendAuthor(authorId: String, liveRoom: NewLiveRoom) {

        addSubscription(
            repository.fetchAuthorDetail(authorId).subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
                override fun onNext(t: Result<RecommendAuthor>) {
                    mView.showRecommendAuthor(t.data)

                    val periodNo = liveRoom.periodBean?.periodNo ?: return
                    reportRoomWatch(liveRoom.roomId, periodNo)
                }
            })
        )
    }

    private var questionDisposable: Disposable? = null
    /**
     * Only one question request is live at a time: a pending one is disposed first, so its late
     * callbacks never reach the view.
     */
    fun submitQuestion(question: String?, status: Int) {
        if (questionDisposable != null)
            questionDisposable!!.dispose()
        questionDisposable = repository.submitQuestion(DoQuestionRequest(question))
            .subscribeWith(object :
                ResultObserver<Result<Any>>() {
                override fun onNext(result: Result<Any>) {
                    if (result.isNewSuccess()) {
                        // status is not sent to the server; it is only passed back to the view on
                        // success.
                        mView.showStatus(status)
                    } else {
                        // Every failure code except -90002 ends the loading state; for -90002 the
                        // view is left as it is.
                        if (!(-90002 == result.code)) {
                            mView.onLoadFinished()
                        }
                    }
                }

                // Network or parsing errors always end the loading state after the base handling.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.onLoadFinished()

                }
            })


    }

    //上报进入房间成功事件
    fun reportRoomEnter(liveRoom: NewLiveRoom) {
        // Guests report nothing, and a room without periodBean or periodNo is skipped silently.
        if (!AppHelper.isLogin) {
            return
        }
        val periodNo = liveRoom.periodBean?.periodNo ?: return
        // Same reportStat call as reportThumbUp and reportShare, with "enter" as the type; the
        // empty onNext ignores the response.
        addSubscription(repository.reportStat(liveRoom.roomId, periodNo, "enter", "1")
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<String>>() {
                override fun onNext(t: Result<String>) {}
            })
        )
    }


    fun clockIn(concernCode: String, concernType: String) {
        //打卡
        val requestClockIn = repository.fetchClockInData(concernCode, concernType)
            .subscribe(object : ResultSubscriber<Result<ClockInData>>() {
                // Business errors show a fixed retry toast on top of the base handling.
                override fun onBusinessError(exception: ResultException?) {
                    super.onBusinessError(exception)
                    ToastUtil.showToast("打卡失败，请稍候重试～")

                }

                override fun onNext(result: Result<ClockInData>) {
                    // On success the data, when present, is shown, and the daily task is completed
                    // even when data is null.
                    if (result.isNewSuccess()) {
                        result.data?.apply {
                            mView.showClockInResult(this)
                        }

                        clockInApi.completeDailyTask()
                    } else {
                        // A failed clock-in reaches the user only when hasClockIn() is true; every
                        // other failure is silent.
                        if (result.hasClockIn()) {
                            mView.showToast(result.message)
                        }
                    }
                }
            })
        addSubscription(requestClockIn)
    }


    /**
     * Uses gainBox2 and, on success, fills both the box detail and the box info views. Failures
     * show a toast, unlike claimBoxQuietly.
     */
    fun claimBox(boxType: Int, boxCode: String, roomNo: String) {
        addSubscription(boxApi.gainBox2(boxType, boxCode, roomNo)
            .subscribe(object : ResultSubscriber<Result<BoxInfo>>() {
                override fun onBusinessError(exception: ResultException?) {
                    super.onBusinessError(exception)
                    ToastUtil.showToast("领取失败，请稍后重试～")

                }

                override fun onNext(t: Result<BoxInfo>) {
                    if (t.isNewSuccess()) {
                        t.data?.let {
                            mView.showBoxDetail(it)
                            mView.showBoxInfo(it)
                        }


                    } else {
                        // A failed result toasts the server message; a null message shows nothing.
                        t.message?.run {
                            ToastUtil.showToast(this)
                        }

                    }
                }
            })
        )
    }

    /**
     * Passes data straight to the view without checking success, so a null text can reach
     * showRoomText.
     */
    fun loadRoomText() {
        addSubscription(repository.fetchRoomText().subscribe(object : ResultSubscriber<Result<String>>() {
            override fun onNext(t: Result<String>) {
                mView.showRoomText(t.data)
            }
        }))
    }

    fun loadFansRank(concernCode: String) {


        addSubscription(repository.fetchFansRank(concernCode).subscribe(
            object : ResultSubscriber<Result<List<FansRankData>>>() {
                override fun onNext(t: Result<List<FansRankData>>) {
                    // Only a successful result with data reaches the view; anything else is
                    // dropped silently.
                    if (t.isNewSuccess())
                        if (t.data != null)
                            mView.showFansRank(t.data)
                }
            })
        )
    }

    //拉取礼物列表
    fun loadGiftList() {
        // Called from every onStart, so the gift list is fetched again each time the screen
        // starts.
        addSubscription(
            giftApi.getGifts2().subscribe(object : ResultSubscriber<Result<List<Gift>>>() {
                override fun onNext(t: Result<List<Gift>>) {
                    if (t.isNewSuccess()) {

                        //如果礼物列表为空，也需要初始化礼物列表
                        if (t.data == null || t.data.isEmpty()) t.data = ArrayList()

                        mView.showGiftList(t.data)
                    }


                }
            })
        )
    }

    //获取关注状态
    fun loadSubscriptionState() {
        // Observed on the Android main thread; the business-error override only calls the base
        // handling, and a null result passes silently.
        addSubscription(repository.fetchSubscriptionState()
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<Result<Boolean>?>() {
                override fun onBusinessError(exception: ResultException?) {
                    super.onBusinessError(exception)
                }

                override fun onNext(t: Result<Boolean>?) {
                    if (t?.isNewSuccess() == true) {
                        mView.setFollowed(t.data)
                    }
                }
            })
        )
    }

    //请求滞留时间
    fun loadStayTime(periodNo: String?, anchorNo: String?) {
        // subscribeWith returns a Disposable, which goes to addDisposable, while ResultSubscriber
        // requests go to addSubscription.
        addDisposable(repository.fetchStayTime(periodNo, anchorNo)
            .subscribeWith(object : ResultObserver<Result<StayTime>>() {
                override fun onNext(result: Result<StayTime>) {
                    if (result.isNewSuccess()) {
                        if (result.data != null) {
                            mView.showStayTime(result.data)
                        }
                    }
                }
            }))
    }

    //获取优惠
    fun loadWelfareList(anchorNo: String?) {
        // Only a successful result with a non-null list is shown; an empty list is still passed
        // on.
        addDisposable(
            repository.fetchWelfare(anchorNo)
                .subscribeWith(object : ResultObserver<Result<List<WelfareInfo>>>() {
                    override fun onNext(result: Result<List<WelfareInfo>>) {
                        if (result.isNewSuccess()) {
                            if (result.data != null) {
                                mView.showWelfareList(result.data)
                            }
                        }

                    }
                }))
    }

    /**
     * A success with data shows the state together with t.currentTime; a business error, a failure
     * or missing data all call hideKeyboard instead.
     */
    fun loadRedEnvelopeState(roomId: String, periodNo: String) {

        val requestRedEnvelopeState =
            repository.fetchRedEnvelopeState(roomId, periodNo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Result<RedEnvelopeState>>() {
                    override fun onBusinessError(exception: ResultException?) {
                        super.onBusinessError(exception)
                        mView?.hideKeyboard()
                    }

                    override fun onNext(t: Result<RedEnvelopeState>) {
                        if (t.isNewSuccess() && t.data != null) {
                            mView?.showRedEnvelopeState(t.data, t.currentTime)
                        } else {
                            mView?.hideKeyboard()
                        }
                    }
                })
        addSubscription(requestRedEnvelopeState)
    }

    /**
     * Passes Long.MAX_VALUE as the second argument. The notice step runs after onNext and after
     * onBusinessError, so the chain continues when comments fail with a business error; other
     * errors end the chain here.
     */
    private fun loadLatestComments(liveRoom: NewLiveRoom) {
        addSubscription(
            repository.fetchRoomMessages(
                liveRoom.roomId,
                Long.MAX_VALUE,
                liveRoom.periodNo
            )
                ?.subscribe(object : ResultSubscriber<List<NewLiveComment>>() {
                    override fun onBusinessError(exception: ResultException?) {
                        super.onBusinessError(exception)
                        loadNoticeThenEnter(liveRoom)
                    }

                    override fun onNext(list: List<NewLiveComment>) {
                        // An empty page shows nothing but still moves on to the notice step.
                        if (list.isNotEmpty()) {
                            mView.showCommentList(list)
                        }
                        loadNoticeThenEnter(liveRoom)
                    }
                })
        )
    }


    /**
     * Only the comment, notice and enter-report steps are ordered; the other calls run alongside
     * them. Each subscribe method drops its own earlier topic before subscribing, so calling this
     * again for another room replaces those topics.
     */
    fun enterRoom(liveRoom: NewLiveRoom) {

        loadLatestComments(liveRoom)

        //拉取banner
        loadBannerData(liveRoom.roomId)

        //订阅消息
        subscribeRoomMessages(liveRoom)

        subscribeBoxStatus()

        // The room id is used as the concern code for both fan info and follow status.
        loadFansInfo(liveRoom.roomId)

        loadConcernStatus(liveRoom.roomId)

        subscribeAskAndAnswer(liveRoom)

        subscribeTeacherReply(liveRoom)
    }

    //用户点赞
    fun reportThumbUp(liveRoom: NewLiveRoom) {
        // Guests and rooms without a periodNo send nothing; otherwise a "thumb_up" stat is sent
        // and the response is ignored.
        if (!AppHelper.isLogin) {
            return
        }
        liveRoom.periodBean?.periodNo?.let { periodNo ->
            addSubscription(
                repository.reportStat(liveRoom.roomId, periodNo, "thumb_up", "1")
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : ResultSubscriber<Result<String>>() {
                        override fun onNext(t: Result<String>) {}
                    })
            )
        }
    }

    //弹出动画礼物
    fun pollSvgGift(): Gift? {
        // Removes one effect gift per call; the nullable return lets the caller stop when the
        // queue yields nothing.
        Logger.debug("svgGift-poll()")
        return svgGiftQueue.dequeue()
    }

    //专门接口
    fun claimBoxQuietly(boxType: Int, boxCode: String, roomNo: String) {
        // Uses notifyBox2 and only fills the box detail view; failures show no toast and null data
        // shows nothing.
        addSubscription(boxApi.notifyBox2(boxType, boxCode, roomNo)
            .subscribe(object : ResultSubscriber<Result<BoxInfo>>() {
                override fun onNext(t: Result<BoxInfo>) {
                    t.data?.let { mView.showBoxDetail(it) }
                }
            })
        )
    }

    //显示开盒的金额
    fun queryAmountBySeq(seqNo: String) {

        // A success with an amount shows progress. Code -105 hides it. Any other failure, and any
        // business error, calls onFollowSuccess. Example: code -105 with null data calls
        // hideProgress, while another failing code with null data calls onFollowSuccess.
        addSubscription(
            repository.fetchAmountBySeq(seqNo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Result<Double>>() {
                    override fun onBusinessError(exception: ResultException?) {
                        super.onBusinessError(exception)
                        mView?.onFollowSuccess()

                    }

                    override fun onNext(t: Result<Double>) {
                        val data = t.data
                        if (data != null && t.isNewSuccess()) {
                            mView?.showProgress(data)
                        } else {
                            when {
                                t.code == -105 -> {
                                    mView?.hideProgress()

                                }
                                else -> {
                                    mView?.onFollowSuccess()

                                }
                            }

                        }
                    }
                })
        )
    }

    //加载宝箱信息
    fun loadBoxInfo(boxCode: String) {
        // Shows box detail whenever data is present, without checking the result's success flag.
        addSubscription(boxApi.queryBox2(boxCode)
            .subscribe(object : ResultSubscriber<Result<BoxInfo>>() {
                override fun onNext(t: Result<BoxInfo>) {
                    t.data?.let { mView.showBoxDetail(it) }
                }
            })
        )
    }

    /**
     * Hands the whole Result to the view, success or not, so the view decides how to read it.
     */
    fun loadConcernStatus(concernCode: String) {
        addSubscription(repository.checkFollow(concernCode)
            .subscribe(object : ResultSubscriber<Result<Boolean>>() {
                override fun onNext(t: Result<Boolean>) {
                    mView.showFollowResult(t)
                }
            }))
    }

    /**
     * description ：获取粉丝信息
     */
    fun loadFansInfo(concernCode: String) {
        // On success writes the fan card into AppHelper.user, so comments that sendComment later
        // adds locally carry it. An empty card keeps the old value.
        addSubscription(repository.fetchFansInfo(concernCode)
            .subscribe(object : ResultSubscriber<Result<FansInfo>>() {
                override fun onNext(t: Result<FansInfo>) {
                    if (t.isNewSuccess()) {
                        val uer: User = AppHelper.user
                        if (!StringUtils.isEmpty(t.data.fanCard)) {
                            uer.fanCard = t.data.fanCard
                        }
                    }
                }
            }))
    }


    //领取福利
    fun receiveWelfare(welfareInfo: WelfareInfo, anchorNo: String?, periodNo: String?) {

        // There are three outcomes: received, already received (third flag true), or failed.
        // Network errors count as failed.
        addDisposable(repository.receiveWelfare(welfareInfo.giftCode, anchorNo, periodNo)
            .subscribeWith(object : ResultObserver<Result<Any>>() {
                override fun onNext(result: Result<Any>) {
                    if (result.isNewSuccess()) {
                        mView.showWelfare(true, welfareInfo)
                    } else {
                        val message = result.message
                        // A failure whose message contains 重复 counts as already received; every
                        // other failure passes only false and the welfare.
                        if (message.contains("重复")) {
                            //领取过
                            mView.showWelfare(false, welfareInfo, true)
                        } else {
                            //领取失败
                            mView.showWelfare(false, welfareInfo)
                        }
                    }

                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    mView.showWelfare(false, welfareInfo)
                }
            }))

    }


    /**
     * Sends the interval from startTime to endTime. The returned disposable is kept neither in a
     * field nor through addDisposable, so onDestroy does not cancel it. The success check's value
     * is unused.
     */
    fun reportLocation(anchorNo: String?, periodNo: String?, startTime: Long, endTime: Long) {
        repository.recordStayTime2(
            anchorNo,
            periodNo,
            startTime,
            endTime
        ).subscribeWith(object : ResultObserver<Result<Any>>() {
            override fun onNext(result: Result<Any>) {
                result.isNewSuccess()
            }
        })
    }


    //上报房间观看信息
    fun reportRoomWatch(roomId: String, periodNo: String) {
        // Logged-in users only. loadRecommendAuthor calls this once the author result arrives, and
        // the response is ignored.
        if (!AppHelper.isLogin) {
            return
        }
        addSubscription(repository.reportRoomWatch(roomId, periodNo).subscribe(object:ResultSubscriber<Result<String>>(){
            override fun onNext(t: Result<String>?) {
            }
        }))
    }

    /**
     * 发送评论
     */
    fun sendComment(
        context: Context,
        roomId: String,
        message: String,
        periodNo: String
    ) {
        // The request starts on subscribe. The comment is then added locally at once, without
        // waiting for the server, and the subscription is registered last, so a rejected message
        // still stays in the list.
        val subscriber = repository.sendMessage2(roomId, message, periodNo)
            .subscribe(object : ResultSubscriber<Result<String>>() {//通过订阅者，控制真正执行
                override fun onNext(t: Result<String>) {
                    // Only a muted result or a negative code shows a toast. -5 and muted results
                    // get fixed strings. Other negative codes show the server message, or a
                    // fallback string when it is empty. A muted result is checked before the sign
                    // of the code.
                    when {
                        //当前操作过快，请稍后再试
                        t.code == -5 -> ToastUtil.showToast(context.resources.getString(R.string.operate_frequent_remind))
                        //禁言
                        t.isLiveRoomMuted() -> ToastUtil.showToast(context.resources.getString(R.string.comment_is_muted))
                        //其他错误
                        t.code < 0 -> {
                            if (TextUtils.isEmpty(t.message)) {
                                ToastUtil.showToast(context.resources.getString(R.string.system_updating))
                            } else {
                                ToastUtil.showToast(t.message)
                            }
                        }
                    }
                }
            })


        //为了及时更新聊天信息，本地同步更新一份信息添加在对话框
        val newLiveComment = NewLiveComment()
        // The local copy is filled from the current AppHelper.user, so it carries any fan card set
        // by loadFansInfo; its time comes from the device clock.
        val user = AppHelper.user
        newLiveComment.time = System.currentTimeMillis()
        newLiveComment.content = message
        newLiveComment.messageType = "text"
        newLiveComment.createUser = user.nickname
        newLiveComment.userAvatar = user.headImage
        newLiveComment.userName = user.nickname
        newLiveComment.fanCard = user.fanCard

        // subscribeRoomMessages drops incoming comments whose createUser equals the user's
        // roomToken, so this local copy is what the sender sees of their own message.
        mView.showCommentSent(newLiveComment)
        mView.appendComment(newLiveComment)

        addSubscription(subscriber)
    }

    //用户分享
    fun reportShare(liveRoom: NewLiveRoom) {
        // Guests and rooms without a periodNo send nothing; otherwise a "share" stat is sent and
        // the response is ignored.
        if (!AppHelper.isLogin) {
            return
        }
        liveRoom.periodBean?.periodNo?.let { periodNo ->
            addSubscription(
                repository.reportStat(liveRoom.roomId, periodNo, "share", "1")
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : ResultSubscriber<Result<String>>() {
                        override fun onNext(t: Result<String>) {}
                    })
            )
        }
    }

    //新手提示信息
    fun showNewUserGuide() {
        // Calls showLoading only when LiveStayTimeStore.shouldShowAd() is true; otherwise nothing
        // happens.
        if (LiveStayTimeStore.shouldShowAd()) {
            mView.showLoading()
        }
    }

    //页面关闭 移除相关的订阅
    override fun onDestroy() {
        // Base teardown runs first. Then request subscriptions and all four MQTT topics are
        // released, and both gift queues are emptied so no queued gift is shown after closing. The
        // two request disposables kept in fields are cancelled last.
        super.onDestroy()
        unsubscribe()

        if (roomSubscription != null) {
            roomSubscription?.unSubscribe()
        }
        unsubscribeAskAndAnswer()
        unsubscribeTeacherReply()
        unsubscribeBoxStatus()

        svgGiftQueue.clearQueue()
        normalGiftQueue.clearQueue()

        disposeAllRequests()
    }

    /**
     * Starts tracking again on every resume, which overwrites exposureTrackId, so each resume and
     * stop pair uses its own id.
     */
    override fun onResume() {
        super.onResume()
        startExposureTracking()
    }

    /**
     * Ends tracking only when the header is shown and a banner is loaded, the same checks that
     * guard startExposureTracking.
     */
    override fun onStop() {
        super.onStop()
        val headerView = mView.getHeaderView()
        if (headerView != null && headerView.isShown && banner != null
        ) trackExposureEndFinished(exposureTrackId, banner, "broadcast_ad_zhibo")
    }

    ////////////////////////////////////// MQTT订阅的监听 ///////////////////////////////////////////
    private var askDisposable: Disposable? = null

    /**
     * Public so the view can cancel a pending Q&A fetch; askDisposable is not cleared, and RxJava
     * allows dispose to be called again on an already disposed object.
     */
    fun disposeAskRequest() {
        askDisposable?.dispose()
    }

    /**
     * Covers only the two requests kept in fields; the others are released by unsubscribe in
     * onDestroy.
     */
    private fun disposeAllRequests() {
        askDisposable?.dispose()
        questionDisposable?.dispose()
    }

    /**
     * 获取问答数据
     */
    fun loadAskAndAnswers(anchorNo: String?, periodNo: String?) {
        // Cancels the previous fetch first, so only the latest anchor and period result can reach
        // the view.
        disposeAskRequest()
        askDisposable =
            repository.fetchAskAndAnswers(AskAndAnswerRequest(anchorNo, periodNo))
                .subscribeWith(object :
                    ResultObserver<Result<List<AskAndAnswerBean>>>() {
                    override fun onNext(result: Result<List<AskAndAnswerBean>>) {
                        // A failure and a null or empty list both lead to showEmptyState.
                        if (result.isNewSuccess() && result.data?.isNotEmpty() == true) {
                            mView.showAskAnswers(result.data)
                        } else {
                            mView.showEmptyState()
                        }
                    }
                })

    }


    /**
     * 订阅问答mqtt信息
     */
    fun subscribeAskAndAnswer(liveRoom: NewLiveRoom) {
        // Needs both a roomId and a periodNo; if either is empty, the method returns before
        // unsubscribing, so the old subscription stays active.
        if (StringUtils.isEmpty(liveRoom.roomId)) {
            return
        }
        if (StringUtils.isEmpty(liveRoom.periodBean?.periodNo)) {
            return
        }
        //退订之前订阅的话题,避免出现群间多次订阅问题
        unsubscribeAskAndAnswer()
        askAndAnswerSubscription =
            NewLiveConnectionApi.newLiveAskAndAnswer(object :
                IMessageListener<MqResult<AskAndAnswerInfo?>>() {
                // Messages without a cmd or without data are dropped before any room check.
                override fun onMessage(askAndAnswerInfoMqResult: MqResult<AskAndAnswerInfo?>?) {
                    val cmd = askAndAnswerInfoMqResult?.cmd
                    val info = askAndAnswerInfoMqResult?.data
                    if (StringUtils.isEmpty(cmd)) {
                        return
                    }
                    if (info == null) {
                        return
                    }

                    // Messages for another room are ignored. Within the room, every command except
                    // thresholdUpdate also needs periodNo to match. Example: same roomNo with a
                    // different periodNo still calls showNoData for thresholdUpdate, while "ask"
                    // is ignored.
                    if (liveRoom.roomId == info.roomNo) {
                        //处理问答信息
                        val isPeriodId = liveRoom.periodNo == info.periodNo
                        when (cmd) {
                            "silver_askAndAnswer_onTheList" -> {
                                //进入问答队列
                                if (isPeriodId) {
                                    mView.showAskInfo(info)
                                }
                            }
                            "silver_askAndAnswer_ask" -> {
                                //正在回答中
                                if (isPeriodId) {
                                    mView.showAskAnswerDetail(info)
                                }
                            }
                            "silver_askAndAnswer_thresholdUpdate" -> {
                                mView.showNoData()
                            }
                            "silver_askAndAnswer_askCount" -> {
                                //提问数变化
                                if (isPeriodId) {
                                    mView.showAnswerDetail(info)
                                }
                            }
                            "silver_askAndAnswer_problemAdd" -> {
                                //新提问
                                if (isPeriodId) {
                                    mView.showAskAnswerInfo(info)
                                }
                            }
                            "silver_askAndAnswer_mention" -> {
                                //提及老师
                                if (isPeriodId) {
                                    mView.showAnswerResult(info)
                                }
                            }
                        }
                    }
                }
            })
    }


    /**
     * Same guard as subscribeAskAndAnswer: with an empty roomId or periodNo, the old teacher-reply
     * subscription is kept.
     */
    fun subscribeTeacherReply(liveRoom: NewLiveRoom) {
        if (StringUtils.isEmpty(liveRoom.roomId)) {
            return
        }
        if (StringUtils.isEmpty(liveRoom.periodBean?.periodNo)) {
            return
        }
        //退订之前订阅的话题,避免出现群间多次订阅问题
        unsubscribeTeacherReply()
        teacherReplySubscription = LauncherConnectionApi.teacherReply(object :
            IMessageListener<MqResult<AskAndAnswerTeacherInfo?>>() {
            override fun onMessage(askAndAnswerTeacherInfoMqResult: MqResult<AskAndAnswerTeacherInfo?>?) {

                // A message is shown only when its periodno and roomno both match this room and
                // its cmd is teacher_twtd_push; a match on the room alone is ignored.
                val info = askAndAnswerTeacherInfoMqResult?.data ?: return

                val isMyRoom =
                    liveRoom.periodNo == info.periodno && liveRoom.roomId == info.roomno
                if ("teacher_twtd_push" == askAndAnswerTeacherInfoMqResult.cmd && isMyRoom) {
                    mView.showTeacherInfo(info)
                }
            }
        })
    }

    /**
     * Called before each new box-status subscription and from onDestroy.
     */
    private fun unsubscribeBoxStatus() {
        NewLiveConnectionApi.unSub(boxStatusSubscription)
    }

    /**
     * 取消订阅问答信息
     */
    private fun unsubscribeAskAndAnswer() {
        // Called before each new Q&A subscription and from onDestroy.
        NewLiveConnectionApi.unSub(askAndAnswerSubscription)
    }



    /**
     * 订阅开盒的信息
     */
    fun subscribeBoxStatus() {
        // Not tied to a room: there is no room or period check, so every message with the matching
        // cmd is shown.
        unsubscribeBoxStatus()
        boxStatusSubscription = NewStareConnectionApi.newLiveBoxStatus(object :
            IMessageListener<MqResult<LiveBoxStatusInfo?>?>() {
            override fun onMessage(liveBoxStatusInfoMqResult: MqResult<LiveBoxStatusInfo?>?) {

                val info = liveBoxStatusInfoMqResult?.data ?: return
                val cmd = liveBoxStatusInfoMqResult.cmd
                // Only messages whose cmd is exactly miniliveFileBoxStatus reach showBoxStatus;
                // messages with null data were already dropped.
                if (!TextUtils.isEmpty(cmd) && "miniliveFileBoxStatus" == cmd) {
                    mView.showBoxStatus(info)
                }
            }
        })

    }

    /**
     * 订阅直播间消息
     */
    fun subscribeRoomMessages(liveRoom: NewLiveRoom) {

        //退订之前订阅的话题,避免出现群间多次订阅问题
        if (roomSubscription != null) {
            roomSubscription?.unSubscribe()
        }


        // The periodNo is read while the arguments are evaluated. If it is missing, the method
        // returns after the old subscription was already dropped, leaving the room with no live
        // message subscription.
        roomSubscription =
            LiveSubscriber.subscribeClientMessages(
                liveRoom.roomId,
                liveRoom.periodBean?.periodNo ?: return,
                object : LiveRoomMessageListener() {
                    override fun onMessage(comment: NewLiveComment) {
                        super.onMessage(comment)
                        //自己的不显示
                        val userToken = AppHelper.user.roomToken
                        // A comment whose createUser equals the user's roomToken is skipped,
                        // because sendComment already adds the user's own copy.
                        if (comment.createUser == userToken) {
                            return
                        }
                        mView?.appendComment(comment)
                    }

                    override fun onReciveGift(gift: Gift) {
                        super.onReciveGift(gift)
                        // A gift sent by the current user only updates the fan card on the user
                        // from RouterNavigator and is not queued. Other users' gifts go to the
                        // normal queue first, then to the effect queue when they have an effect.
                        if (gift.roomToken == AppHelper.user.roomToken) {
                            val model: User = RouterNavigator.getUserInfo()
                            model.fanCard = gift.fanCard
                        } else {
                            giftQueue.enqueue(gift)
                            mView.onGiftQueued()

                            if (!StringUtils.isEmpty(gift.giftEffect)) {
                                svgGiftQueue.enqueue(gift)
                                mView.dismissDialog()
                            }
                        }
                    }

                    override fun onPushInfo(push: PushInfo?) {
                        super.onPushInfo(push)
                        push?.let {
                            mView.showPush(it)
                        }
                    }

                    //获取红包
                    override fun redEnvelope(redEnvelope: RedEnvelope) {
                        super.redEnvelope(redEnvelope)
                        mView.showRedEnvelope(redEnvelope)
                    }

                    //当前在线人数
                    override fun onlineCountChanged(onlineCount: Long) {
                        super.onlineCountChanged(onlineCount)
                        // The online count from the message is passed to showCountdown.
                        mView?.showCountdown(onlineCount)
                    }
                })
    }

    /**
     * 请求广播消息
     */
    private fun loadNoticeThenEnter(newLiveRoom: NewLiveRoom) {
        // Adds the 系统公告： prefix to the notice and shows it. The enter report follows a shown
        // notice or a business error, but a success with null data reports nothing.
        addSubscription(
            repository.fetchBroadcastNotice().subscribe(object : ResultSubscriber<Result<String>>() {
                override fun onBusinessError(exception: ResultException?) {
                    super.onBusinessError(exception)
                    reportRoomEnter(newLiveRoom)
                }

                override fun onNext(t: Result<String>) {
                    if (t.data != null) {
                        val content = "系统公告：" + t.data
                        mView.showMessage(content)
                        reportRoomEnter(newLiveRoom)
                    }
                }
            })
        )
    }

    /**
     * Fetches the gift list every time the screen starts.
     */
    override fun onStart() {
        super.onStart()
        loadGiftList()
    }

    //加载主播信息
    fun loadRecommendAuthorById(roomId: String) {


        // Looks the author up by room and sends no watch report, unlike loadRecommendAuthor; null
        // data is skipped.
        addSubscription(repository.fetchRecommendAuthor(roomId)
            .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
                override fun onNext(t: Result<RecommendAuthor>) {
                    val data = t.data
                    if (data != null) {
                        mView.showAuthorDetail(data)
                    }
                }
            }))
    }

    /*
         * 开始埋点上报
         */
    private fun startExposureTracking() {
        // Needs a non-null, shown header and a loaded banner; otherwise exposureTrackId keeps its
        // previous value, and onStop will end tracking with that older id.
        val headerView = mView.getHeaderView()
        if (headerView != null) {
            if (headerView.isShown && banner != null) {
                exposureTrackId = trackExposureEndStart(banner, "broadcast_ad_zhibo")
            }
        }
    }
}
