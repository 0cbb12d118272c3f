/*
 * Presenter for a live room screen. bindRoom stores the room and live-info beans, then loads
 * interactive history, starts live comment and online-count subscriptions for living rooms, and
 * loads banners and the room author. Network calls from the repository are registered through
 * addSubscription or addDisposable so the base presenter can release them, while LiveSubscriber
 * handles sit in fields and are cancelled before each resubscribe and in onStop/onDestroy. History
 * results go out on LiveEventBus channels instead of to the view. Most methods read the beans that
 * bindRoom sets, so before it they return early or send empty strings.
 */
package app.ralteza.presenter

import android.annotation.SuppressLint
import android.content.Context

import app.live.LiveStayTimeStore
import app.router.AppHelper
import app.util.ToastUtil
import ext.getStringRes
import app.base.arch.ResultObserver
import app.banner3.BannerRepository
import app.live6.LiveSubscriber
import app.http.ResultException
import app.http.ResultSubscriber

import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soltetec.newstar.ralteza.data.BigLiveInfoBean
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.InteractiveMessageBean
import com.soltetec.newstar.ralteza.data.InteractiveMessages
import com.soltetec.newstar.ralteza.data.RequestInteractiveMessage
import com.soltetec.newstar.liveroom.R
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BannerResult
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.PushInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import com.sina.ggt.sensorsdata.trackExposureEndStart

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import presenter.BasePresenter2

class RalteZaPresenter(view: RalteZaView) : BasePresenter2<LiveRoomRepository, RalteZaView>(LiveRoomRepository(), view) {

    /**
     * Each handle is cancelled by its own subscribe method before being replaced, so at most one
     * subscription of each kind is live.
     */
    private var messageSubscription: LiveSubscription? = null
    private var onlineSubscription: LiveSubscription? = null

    /**
     * Set only by bindRoom; while null, reportEnterRoom, likeLive and reportShare do nothing and
     * subscribeAuthor gets null keys and returns.
     */
    private var bigLiveInfoBean: BigLiveInfoBean? = null
    private var ralteZa: RalteZa? = null
    private var roomSubscription: LiveSubscription? = null

    /**
     * Id returned by trackExposureEndStart for bannerData, handed back to trackExposureEndFinished
     * in onPause; restarted in onResume.
     */
    private var bannerExposureId: String = ""
    private var bannerData: BannerData? = null

    fun loadRecommendAuthor(authorId: String) {
        addSubscription(model.fetchPublisherDetail(authorId)
                .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(t: Result<RecommendAuthor>) {
                        view.showAuthorInfo(t.data)
                        // Follows by the bound room's roomNo and periodNo, not by authorId; before
                        // bindRoom both are null and subscribeAuthor returns without a request.
                        subscribeAuthor(bigLiveInfoBean?.roomNo, bigLiveInfoBean?.periodNo)
                    }
                }))
    }

    /**
     * Logged-in users only, and a roomNo is required; a missing periodNo is sent as an empty
     * string. Called from loadSystemNotice on both its success and business-error paths.
     */
    fun reportEnterRoom() {
        if (!AppHelper.isLogin) return
        val roomNo = bigLiveInfoBean?.roomNo ?: return
        val periodNo = bigLiveInfoBean?.periodNo ?: ""
        addSubscription(model.sendDynamicMessage2(roomNo, periodNo, "enter", "1")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Result<String>>() {
                    override fun onNext(t: Result<String>) {
                    }
                }))
    }

    fun loadRoomDetail(roomNo: String) {
        // Room-scoped banner lookup; failures go to onSubscribeError, which ignores them, and only
        // the first banner is shown.
        addSubscription(BannerRepository.fetchBannerList("", roomNo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    handleBannerResult(result)
                }, { e ->
                    onSubscribeError(e)
                }))
    }

    /**
     * The envelope is built before the request so the same object is posted whether the call
     * succeeds or fails; request.pullType must be non-null or the two flag lines throw.
     */
    fun loadInteractiveMessages(request: RequestInteractiveMessage, reload: Boolean = false) {
        val msgList = InteractiveMessages()
        msgList.messages = emptyList()
        msgList.reload = reload
        msgList.downLoadMore = msgList.mDownLoadM(request.pullType!!)
        msgList.upLoadMore = msgList.upLoadMoreM(request.pullType!!)
        msgList.isLiving = ralteZa?.isLiving() ?: false
        addDisposable(model.fetchInteractiveMessages(request)
                .subscribeWith(object : ResultObserver<Result<InteractiveMessageBean>>() {
                    override fun onNext(t: Result<InteractiveMessageBean>) {
                        // Only a new-style success with a non-empty list replaces the empty
                        // messages, so an empty or failed page still reaches listeners with its
                        // flags.
                        if (t.isNewSuccess()) {
                            val list = t.data?.messages
                            if (!list.isNullOrEmpty()) {
                                msgList.messages = list
                            }
                        }
                        // History payload is posted before the finish signal, which carries an
                        // empty string.
                        LiveEventBus.get<Any>("interactive_history_message").post(msgList)
                        LiveEventBus.get<Any>("interactive_load_finish").post("")
                        // The system notice is loaded only for a reload while the room is living,
                        // and that load in turn reports entering the room.
                        if (reload && ralteZa?.isLiving() == true) {
                            loadSystemNotice()
                        }
                    }

                    // Posts the same envelope on failure so listeners waiting for history still
                    // get the finish signal.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        if (reload && ralteZa?.isLiving() == true) {
                            loadSystemNotice()
                        }
                        LiveEventBus.get<Any>("interactive_history_message").post(msgList)
                        LiveEventBus.get<Any>("interactive_load_finish").post("")
                    }
                }))
    }

    fun bindRoom(ralteZa: RalteZa, bigLiveInfoBean: BigLiveInfoBean, autoReport: Boolean) {
        // Fields are stored first because loadInteractiveMessages and the subscribe methods read
        // them.
        this.bigLiveInfoBean = bigLiveInfoBean
        this.ralteZa = ralteZa
        // History loads when not auto-reporting and the room is not complete, or when
        // auto-reporting and the room is living; e.g. autoReport=true on a finished room skips it.
        if ((!autoReport && !ralteZa.isComplete())
                || (autoReport && ralteZa.isLiving())) {
            val request = RequestInteractiveMessage().apply {
                this.programId = ralteZa.programId
                this.pullType = "0"
                // Living rooms read newest first, others oldest first; programListId is added only
                // for period rooms.
                this.order = if (ralteZa.isLiving()) "DESC" else "ASC"
                if (ralteZa.isPeriod()) {
                    this.programListId = ralteZa.id.toString()
                }
            }
            loadInteractiveMessages(request, true)
        }
        // Realtime comments and online count are started only for living rooms.
        if (ralteZa.isLiving()) {
            subscribeLiveComments()
            subscribeOnlineCount()
        }
        loadBanners()
        loadRoomAuthor(ralteZa.roomNo ?: "")
    }

    /**
     * Requires login and a periodNo; roomNo is then assumed non-null.
     */
    fun likeLive() {
        if (!AppHelper.isLogin) return
        val periodNo = bigLiveInfoBean?.periodNo ?: return
        val roomNo = bigLiveInfoBean?.roomNo
        addSubscription(model.sendDynamicMessage2(roomNo!!, periodNo, "thumb_up", "1")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ResultSubscriber<Result<String>>() {
                    override fun onNext(t: Result<String>) {
                    }
                }))
    }


    fun loadBanners() {
        addSubscription(model.fetchBanners()
                .subscribe(object : ResultSubscriber<BannerResult?>() {
                    // A business error clears the banner area, the same as an empty list.
                    override fun onBusinessError(e: ResultException?) {
                        super.onBusinessError(e)
                        view.showBannerList(null)
                    }

                    override fun onNext(bannerResult: BannerResult?) {
                        val banners = bannerResult?.data?.list
                        if (!banners.isNullOrEmpty()) {
                            view.showBannerList(banners)
                            // Only the first banner is exposure-tracked, and its new exposure id
                            // replaces the previous one.
                            bannerData = banners.first()
                            bannerExposureId = trackExposureEndStart(bannerData, "hxg_dazhibo_banner")
                        } else {
                            view.showBannerList(null)
                        }
                    }
                }))
    }

    /**
     * Any null key or a logged-out user ends the call silently; the server reply is ignored.
     */
    fun subscribeAuthor(channelId: String?, programId: String?) {
        if (channelId == null) return
        if (programId == null) return
        if (!AppHelper.isLogin) {
            return
        }
        addSubscription(model.sendFollowMessage(channelId, programId)
                .subscribe(object : ResultSubscriber<Result<String>>() {
                    override fun onNext(result: Result<String>?) {
                    }
                }))
    }

    /**
     * Optimistic send: the request starts at subscribe, and the local echo is shown without
     * waiting for the reply and is not removed if the server rejects it.
     */
    fun sendComment(context: Context, message: String) {
        val roomNo = bigLiveInfoBean?.roomNo ?: ""
        val periodNo = bigLiveInfoBean?.periodNo ?: ""

        val subscribe = model.sendChatMessage(roomNo, message, periodNo)
                .subscribe(object : ResultSubscriber<Result<String>>() {
                    override fun onNext(t: Result<String>) {
                        // Code -5 means too frequent; a muted room gets its own toast; any other
                        // negative code shows the server message, or the system-updating text when
                        // it is empty, e.g. code -3 with no message. Non-negative codes show
                        // nothing.
                        when {
                            t.code == -5 -> {
                                ToastUtil.showToast(context.getStringRes(R.string.operate_frequent_remind))
                            }
                            t.isLiveRoomMuted() -> {
                                ToastUtil.showToast(context.getStringRes(R.string.comment_is_muted))
                            }
                            t.code < 0 -> {
                                val msg = if (t.message.isNullOrEmpty()) context.getStringRes(R.string.system_updating) else t.message
                                ToastUtil.showToast(msg)
                            }
                            else -> {

                            }
                        }
                    }
                })

        // Local comment filled from the logged-in user, with createUser set to the nickname.
        val comment = NewLiveComment()
        val user = AppHelper.user
        comment.apply {
            time = System.currentTimeMillis()
            this.content = message
            messageType = "text"
            createUser = user.nickname
            userAvatar = user.headImage
            userName = user.nickname
            this.fanCard = user.fanCard
        }
        // The same comment object goes to both view callbacks.
        view.addLocalComment(comment)
        view.appendComment(comment)
        addSubscription(subscribe)
    }

    fun reportShare() {
        if (!AppHelper.isLogin) {
            return
        }
        // Nothing is sent when the bean or its periodNo is null; roomNo is then assumed non-null.
        bigLiveInfoBean?.let {
            if (it.periodNo == null) {
                return
            }
            val roomNo: String = it.roomNo!!
            val periodNo: String = it.periodNo!!
            addSubscription(model.sendDynamicMessage2(roomNo, periodNo, "share", "1")
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : ResultSubscriber<Result<String>>() {
                        override fun onNext(result: Result<String>) {
                        }
                    }))
        }
    }

    /**
     * Data a living room loads once its full-screen view is first shown: the system notice and the
     * guide (shown while ads are not closed).
     */
    fun initLivingData() {
        loadSystemNotice()
        refreshUserState()
    }

    /** Follows the author; the view gets the author with its new follow state. */
    fun concernAuthor(authorId: String) {
        addDisposable(app.live3.concernAuthor(authorId, false) { view.showAuthorInfo(it) })
    }

    fun refreshUserState() {
        // The view refresh happens only while LiveStayTimeStore.shouldShowAd() returns true.
        if (LiveStayTimeStore.shouldShowAd()) {
            view.refreshMessages()
        }
    }

    fun subscribeRoomMessages(time: String, programId: String) {
        // onStop cancels this subscription, so it must be called again to receive room updates
        // after a restart.
        roomSubscription?.unSubscribe()
        roomSubscription = LiveSubscriber.subscribeBigInfo(time, programId, object : LiveRoomMessageListener() {

            @SuppressLint("CheckResult")
            override fun onRalteZa(room: String?) {
                // Room JSON is parsed with Gson; a payload that fails to parse or process is
                // dropped by the catch below.
                try {
                    val ralteZa = Gson().fromJson(room, RalteZa::class.java)
                    // A room that is not living is marked complete before the view sees it.
                    if (!ralteZa.isLiving()) {
                        ralteZa.setComplete()
                    }
                    ralteZa.newLiveRoom?.apply {
                        initLivingList()
                    }
                    // subscribeOn the main thread makes the emission, and so view.updateLiveRoom,
                    // run there; errors are ignored.
                    val just = Observable.just(ralteZa).subscribeOn(AndroidSchedulers.mainThread())
                    just.subscribe(Consumer<RalteZa> {
                        view.updateLiveRoom(ralteZa)
                    }, Consumer<Throwable> {
                    })
                } catch (ignored: Exception) {
                }
            }

            override fun onLiveRoomInfo(liveRoom: NewLiveRoom) {
                super.onLiveRoomInfo(liveRoom)
            }
        })
    }

    /**
     * Keyed by the bound room and period, falling back to empty strings before bindRoom.
     */
    fun subscribeLiveComments() {
        messageSubscription?.unSubscribe()
        val roomNo = bigLiveInfoBean?.roomNo ?: ""
        val periodNo = bigLiveInfoBean?.periodNo ?: ""
        messageSubscription = LiveSubscriber
                .subscribeClientMessages(roomNo, periodNo, object : LiveRoomMessageListener() {

                    override fun onMessage(comment: NewLiveComment) {
                        super.onMessage(comment)
                        // Comments whose createUser equals the user's roomToken are skipped and
                        // never reach appendComment.
                        if (comment.createUser == AppHelper.user.roomToken) {
                            return
                        }
                        view?.appendComment(comment)
                    }

                    override fun onPushInfo(info: PushInfo?) {
                        super.onPushInfo(info)
                        // Null push info is ignored.
                        if (info != null) {
                            view.showPushInfo(info)
                        }
                    }
                })
    }

    fun subscribeOnlineCount() {
        // The old subscription is cancelled even when this returns early; only an explicit false
        // for isVideoLiving skips subscribing, while a null room still subscribes with empty keys.
        onlineSubscription?.unSubscribe()
        if (ralteZa?.newLiveRoom?.isVideoLiving == false) {
            return
        }
        val roomNo = ralteZa?.newLiveRoom?.roomId ?: ""
        val periodNo = ralteZa?.newLiveRoom?.periodNo ?: ""
        onlineSubscription = LiveSubscriber.subscribeUserCount(roomNo, periodNo,
                object : LiveRoomMessageListener() {
                    override fun onlineCountChanged(count: Long) {
                        super.onlineCountChanged(count)

                        // Rechecked on every tick because bindRoom can replace ralteZa after
                        // subscribing.
                        if (ralteZa?.isLiving() == true && ralteZa?.newLiveRoom?.isVideoLiving == true) {
                            view?.updateOnlineCount(count)
                        }
                    }
                })
    }

    fun loadSystemNotice() {
        // A business error and a success with data both lead to reportEnterRoom; a success with
        // null data reports nothing.
        addSubscription(model.fetchNoticeConfig()
                .subscribe(object : ResultSubscriber<Result<String>>() {
                    override fun onBusinessError(e: ResultException?) {
                        super.onBusinessError(e)
                        reportEnterRoom()
                    }

                    override fun onNext(t: Result<String>) {
                        t.data?.let {
                            view.showSystemNotice("系统公告：$it")
                            reportEnterRoom()
                        }
                    }
                }))
    }

    /**
     * roomId may be the empty string bindRoom passes for a null roomNo; a null author is not
     * shown.
     */
    fun loadRoomAuthor(roomId: String) {
        addSubscription(model.getTeacherAuthor(roomId)
                .subscribe(object : ResultSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(t: Result<RecommendAuthor>) {
                        t.data?.let {
                            view.showRecommendAuthor(it)
                        }
                    }
                }))
    }

    /**
     * Only the first banner of a non-empty result is shown; empty or null data leaves the view
     * unchanged.
     */
    private fun handleBannerResult(result: Result<List<BannerData>>) {
        if (!result.data.isNullOrEmpty()) {
            view.showBanner(result.data.first())
        }
    }

    private fun onSubscribeError(e: Throwable?) {
    }

    /**
     * Only the room-info subscription stops here; comments and online count keep running until
     * onDestroy.
     */
    override fun onStop() {
        super.onStop()
        roomSubscription?.unSubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // unsubscribeAll releases the registered network calls; the LiveSubscription handles are
        // not registered that way and are cancelled separately.
        this.unsubscribeAll()
        onlineSubscription?.unSubscribe()
        messageSubscription?.unSubscribe()
    }

    override fun onPause() {
        super.onPause()
        // Exposure timing pairs with onResume: pause finishes the current id, resume starts a new
        // one; both do nothing until loadBanners has kept a banner.
        bannerData?.let { trackExposureEndFinished(bannerExposureId, it, "hxg_dazhibo_banner") }
    }

    override fun onResume() {
        super.onResume()
        bannerData?.let {
            bannerExposureId = trackExposureEndStart(it, "hxg_dazhibo_banner")
        }
    }
}
