/*
 * Drives a publisher's home screen: each public method starts one network request, live-message
 * subscription or follow action and hands the outcome to PublisherHomeView. HTTP calls go through
 * ApiSubscriber callbacks registered with addSubscription. The live-room topic and the
 * living-status channel are held in their own fields and released in onDestroy. Incoming gifts are
 * queued in giftEvents, and the view is only told that one arrived. Box lookups can be chained:
 * loadBoxCode fetches a code from the treasure config and then calls loadBoxInfo with it.
 */
package publisher

import app.base.arch.ApiResultException
import app.base.arch.BaseMvpPresenter
import app.live.SyncLinkedQueue
import app.live2.LiveSubscriptions
import app.live5.LiveRoomRepository
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.ToastUtil
import app.util2.DeviceInfo2
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.TeacherAndAssistantReault
import com.sina.ggt.httpprovider.data.TeacherLiveRoomInfo
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.httpprovider.data.live.OnliveUser
import com.sina.ggt.mqttprovider.common.CommonSubscription
import com.sina.ggt.mqttprovider.common.IMessageListener
import com.sina.ggt.mqttprovider.data.MqResult
import com.sina.ggt.mqttprovider.listener.LiveRoomMessageListener
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.sina.ggt.mqttprovider.newstare.NewStareConnectionApi
import subscriber.ApiSubscriber
import newstock.BoxRepository
import viewpoint.follow.UserConcernApi
import viewpoint.follow.ViewPointFollower

/**
 * Passes a fresh PublisherTabsAdapterCompat and the view to the base presenter; the view is then
 * reached through the inherited view property.
 */
class PublisherHomePresenter constructor(publisherHomeView: PublisherHomeView) :
    BaseMvpPresenter<PublisherTabsAdapterCompat, PublisherHomeView>(PublisherTabsAdapterCompat(), publisherHomeView) {

    /**
     * Current live-room topic subscription; it is replaced in subscribeLiveRoom and unsubscribed
     * there and in onDestroy.
     */
    private var liveSubscription: LiveSubscription? = null
    /**
     * Handle for the living-status channel; NewStareConnectionApi.unSub is called on it before
     * each resubscribe and on destroy, including while it is still null.
     */
    private var commonSubscription: CommonSubscription? = null
    /**
     * Last online-user request, kept so that a repeated loadOnlineUser can remove the earlier one
     * before starting another.
     */
    private var onlineUserSubscription: rx.Subscription? = null
    /**
     * Last teacher-and-assistant request, handled the same way by loadTeacherAndAssistant.
     */
    private var teacherSubscription: rx.Subscription? = null
    /**
     * Gifts from other users waiting to be shown; filled by the live-room listener and cleared in
     * onDestroy.
     */
    val giftEvents = SyncLinkedQueue<Gift>()

    /**
     * Created on first use; only loadBoxCode reads it.
     */
    val configApi: LiveRoomRepository by lazy { LiveRoomRepository() }

    /**
     * Null roomNo and roomType are sent as empty strings; the result arrives on the main thread at
     * NewLiveRoomCallback, which picks preview or full room from the preview flag.
     */
    fun loadRoomByNo(roomNo: String?, roomType: String?, preview: Boolean) {
        HttpApiFactory.getNewVideoApi().getRoomByRoomNo(roomNo ?: "", DeviceInfo2.getServerId().toInt(), roomType ?: "")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(NewLiveRoomCallback(preview, this))
                .let { addSubscription(it) }
    }

    /**
     * Only a successful result reaches showVideoLiving, and its data may still be null, which the
     * view signature allows.
     */
    fun loadTeacherStatus(teacherNo: String) {
        HttpApiFactory.getNewStockApi().getTeacherStatus(teacherNo)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<VideoLivingInfo>>() {
                override fun onNext(t: Result<VideoLivingInfo>) {
                    if (t.isNewSuccess) {
                        view.showVideoLiving(t.data)
                    }
                }
            }).let { addSubscription(it) }
    }

    fun loadTeacherAndAssistant(teacherNo: String?) {
        // Removes the previous request from the presenter's subscriptions before starting a new
        // one; the new one is both stored in teacherSubscription and registered.
        removeSubscription(teacherSubscription)
        teacherSubscription = HttpApiFactory.getNewVideoApi().getTeacherAndAssistant(teacherNo)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<TeacherAndAssistantReault>() {
                override fun onNext(t: TeacherAndAssistantReault) {
                    view.showTeacherAndAssistant(t)
                }
            }).also { addSubscription(it) }
    }

    /**
     * Follow and unfollow client, built lazily as a ViewPointFollower.
     */
    val followApi: UserConcernApi by lazy { ViewPointFollower() }

    /**
     * Does nothing when either argument is null; otherwise the previous topic is unsubscribed
     * first, so only the newest listener is kept in liveSubscription.
     */
    fun subscribeLiveRoom(roomId: String?, token: String?) {
        if (roomId == null) {
            return
        }
        if (token == null) {
            return
        }
        liveSubscription?.unSubscribe()
        liveSubscription = LiveSubscriptions.subscribeTopic(roomId, token, object : LiveRoomMessageListener() {
            override fun onReciveGift(receiveGift: Gift) {
                super.onReciveGift(receiveGift)
                // Gifts carrying the current user's own room token are ignored.
                if (receiveGift.roomToken == UserHelper.getInstance().user.roomToken) {
                    return
                }
                // When the stored open_special_effect flag in mmkv_live_file is true, gifts are
                // dropped without being queued.
                if (MmkvUtils.getBoolean2("mmkv_live_file", "open_special_effect")) {
                    return
                }
                // Queueing before notifying means the gift is already in giftEvents by the time
                // the view is called.
                giftEvents.enqueue(receiveGift)
                view.showReceiveGift()
            }
        })
    }

    /**
     * Reports a box to the server; a successful result with data shows the returned BoxInfo, and
     * anything else is ignored without feedback.
     */
    fun openBox(boxType: Int, boxCode: String, roomNo: String) {
        boxApi.notifyBox2(boxType, boxCode, roomNo)
                .subscribe(object : ApiSubscriber<Result<BoxInfo>>() {
                    override fun onNext(result: Result<BoxInfo>) {
                        if (!result.isNewSuccess) {
                            return
                        }
                        result.data?.let {
                            view.showBoxInfo(it)
                        }
                    }
                }).let { addSubscription(it) }
    }

    /**
     * Same handling as openBox, but it only queries the box by its code; loadBoxCode also calls
     * it.
     */
    fun loadBoxInfo(boxCode: String) {
        boxApi.queryBox2(boxCode)
                .subscribe(object : ApiSubscriber<Result<BoxInfo>>() {
                    override fun onNext(result: Result<BoxInfo>) {
                        if (!result.isNewSuccess) {
                            return
                        }
                        result.data?.let {
                            view.showBoxInfo(it)
                        }
                    }
                }).let { addSubscription(it) }
    }

    fun subscribeLivingStatus() {
        // The previous listener is unsubscribed before a new one is registered, so calling this
        // twice still leaves a single listener.
        NewStareConnectionApi.unSub(commonSubscription)
        commonSubscription = NewStareConnectionApi.livingStatus(object : IMessageListener<MqResult<LiveStatusInfo>>() {
            override fun onMessage(result: MqResult<LiveStatusInfo>?) {
                val info: LiveStatusInfo? = result?.data
                if (info == null) {
                    return
                }
                // Messages with data but a cmd other than miniliveVideoStatus are discarded.
                if ("miniliveVideoStatus" == result?.cmd) {
                    view.showLiveStatus(info)
                }
            }
        })
    }

    /**
     * Sends the token, legacy version, package name and the requested status; on success the view
     * gets the server's author together with the same status value that was sent.
     */
    fun togglePushStatus(authorId: String?, status: Int, refType: String) {
        HttpApiFactory.getNewStockApi().updatePushStatus(UserHelper.getInstance().token, DeviceInfo2.legacyVersion.toString(), authorId, DeviceInfo2.getPackageName(), refType, status)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                override fun onNext(result: Result<RecommendAuthor>) {
                    if (result.isNewSuccess && result.data != null) {
                        view.onPushStatusUpdated(result.data!!, status)
                    }
                }
            }).let { addSubscription(it) }
    }

    /**
     * A failure toast appears both on a transport error and on an unsuccessful or empty result;
     * only a successful result with data reaches onFollowed.
     */
    fun followAuthor(authorId: String, refType: String) {
        followApi.concern(authorId, refType, DeviceInfo2.getPackageName())
            .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    ToastUtil.showToast("关注失败")
                }

                override fun onNext(result: Result<RecommendAuthor>) {
                    if (result.isNewSuccess && result.data != null) {
                        ToastUtil.showToast("关注成功")
                        view.onFollowed(result.data!!)
                    } else {
                        ToastUtil.showToast("关注失败")
                    }
                }
            }).let { addSubscription(it) }
    }

    /**
     * liveSubscription and commonSubscription are never passed to addSubscription, so they are
     * released here explicitly; clearing giftEvents drops any gifts not yet shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        liveSubscription?.unSubscribe()
        NewStareConnectionApi.unSub(commonSubscription)
        giftEvents.clearQueue()
    }

    /**
     * Unfollows a followed author, else follows; the view hears back through onFollowed/onUnfollowed.
     */
    fun toggleConcern(author: RecommendAuthor) {
        if (author.isConcern()) {
            unfollowAuthor(author.id ?: "", "0")
        } else {
            followAuthor(author.id ?: "", "0")
        }
    }

    /**
     * Mirror of followAuthor: it calls unconcern, shows its own toasts and reports through
     * onUnfollowed.
     */
    fun unfollowAuthor(authorId: String, refType: String) {
        followApi.unconcern(authorId, refType, DeviceInfo2.getPackageName())
            .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    ToastUtil.showToast("取消关注失败")
                }

                override fun onNext(result: Result<RecommendAuthor>) {
                    if (result.isNewSuccess && result.data != null) {
                        ToastUtil.showToast("取消关注")
                        view.onUnfollowed(result.data!!)
                    } else {
                        ToastUtil.showToast("取消关注失败")
                    }
                }
            }).let { addSubscription(it) }
    }

    /**
     * Always calls showAuthorDetail with renderTab true; on error it passes an empty
     * RecommendAuthor so the screen still renders.
     */
    fun loadPublisherDetail(authorId: String?, fromList: Boolean) {
        HttpApiFactory.getNewStockApi().getPublisherDetail(authorId, UserHelper.getInstance().token, DeviceInfo2.getLegacyVersion().toString())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    view.showAuthorDetail(RecommendAuthor(), fromList, true)
                }

                // The success flag is not checked here; result.data is passed to the view as it
                // is.
                override fun onNext(result: Result<RecommendAuthor>) {
                    view.showAuthorDetail(result.data, fromList, true)
                }
            }).let { addSubscription(it) }
    }

    /**
     * Requests the author's rooms with the current user's room token. The view gets the first room
     * and isLiving true only when the call succeeds with a non-empty list; otherwise it gets null
     * and false, also on a transport error.
     */
    fun loadPublisherRoom(recommendAuthor: RecommendAuthor) {
        HttpApiFactory.getNewVideoApi().getPublisherRoom(UserHelper.getInstance().user.roomToken,
                DeviceInfo2.getPackageName(),
                recommendAuthor.id, "100")
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<List<TeacherLiveRoomInfo>>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        view.showAuthorRoom(recommendAuthor, null, false)
                    }

                    override fun onNext(result: Result<List<TeacherLiveRoomInfo>>) {
                        if (!result.isNewSuccess || result.data.isNullOrEmpty()) {
                            view.showAuthorRoom(recommendAuthor, null, false)
                        } else {
                            view.showAuthorRoom(recommendAuthor,
                                    result.data!!.first(), true)
                        }
                    }
                }).let { addSubscription(it) }
    }

    fun loadOnlineUser(userId: String?) {
        // Replaces any earlier online-user request; the new subscription is stored in
        // onlineUserSubscription and also registered, and only a successful non-null result is
        // shown.
        removeSubscription(onlineUserSubscription)
        HttpApiFactory.getNewVideoApi().getOnlineUser(userId)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<OnliveUser>>() {
                override fun onNext(t: Result<OnliveUser>) {
                    if (t.isNewSuccess && t.data != null) {
                        view.showOnlineUser(t.data!!)
                    }
                }
            }).also { onlineUserSubscription = it }.let { addSubscription(it) }
    }

    /**
     * Claims a box: success with data shows it, an unsuccessful result toasts the server message
     * if there is one, and a transport error toasts a fixed retry message.
     */
    fun claimBox(boxType: Int, boxCode: String, roomNo: String) {
        boxApi.gainBox2(boxType, boxCode, roomNo)
                .subscribe(object : ApiSubscriber<Result<BoxInfo>>() {
                    override fun onError(e: ApiResultException?) {
                        super.onError(e)
                        ToastUtil.showToast("领取失败，请稍后重试～")
                    }

                    override fun onNext(result: Result<BoxInfo>) {
                        if (result.isNewSuccess) {
                            result.data?.let {
                                view.showBoxInfo(it)
                            }
                        } else {
                            result.message?.let {
                                ToastUtil.showToast(it)
                            }
                        }
                    }
                }).let { addSubscription(it) }
    }

    /**
     * Two-step lookup: the treasure config returns a box code string, which is then passed to
     * loadBoxInfo; an unsuccessful result or a null code ends the chain here.
     */
    fun loadBoxCode() {
        configApi.fetchTreasureConfig()
                .subscribe(object : ApiSubscriber<Result<String>>() {
                    override fun onNext(t: Result<String>) {
                        if (t.isNewSuccess) {
                            t.data?.let {
                                loadBoxInfo(it)
                            }
                        }
                    }
                }).let { addSubscription(it) }
    }

    /**
     * Box client used by openBox, loadBoxInfo and claimBox, created on first use.
     */
    private val boxApi: BoxRepository by lazy { BoxRepository() }

    /**
     * Named subscriber for loadRoomByNo that keeps the presenter so it can reach its view.
     */
    class NewLiveRoomCallback(private val preview: Boolean, private val presenter: PublisherHomePresenter) : ApiSubscriber<Result<NewLiveRoom>>() {

        override fun onNext(result: Result<NewLiveRoom>) {
            // Null data shows nothing. With data, preview true shows the preview and preview false
            // shows the full room; for example, preview false with a room present goes to
            // showLiveRoom.
            if (result.data == null || preview) {
                result.data?.let { presenter.view.showLiveRoomPreview(it) }
            } else {
                presenter.view.showLiveRoom(result.data!!)
            }
        }
    }
}
