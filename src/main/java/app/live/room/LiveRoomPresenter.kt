/*
 * Drives the live room screen by loading room info, comments, further comment pages, the ad banner
 * and follow or unfollow requests, and pushing each result to LiveRoomView. Each request kind has
 * its own subscription field, and starting a request cancels the previous one of that kind, so
 * only the latest response reaches the view; onDestroy cancels all six. Banner exposure tracking
 * is paired: startExposure stores a track id that endExposure later reports, both only while the
 * player view is shown and a banner is present.
 */
package app.live.room

import app.base.arch.BaseRxPresenter
import app.banner3.BannerRepository
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.NewLiveCommentResult
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.sensorsdata.trackExposureEndFinished
import com.sina.ggt.sensorsdata.trackExposureEndStart
import viewpoint.follow.FollowApi
import viewpoint.follow.UserConcernApi
import viewpoint.follow.ViewPointFollower
import app.rx.convert.BaseModel
import rx.Subscription
import subscriber.ApiSubscriber
import app.user.UserHelper
import app.util2.DeviceInfo2

/**
 * No model is passed; data comes straight from HttpApiFactory, BannerRepository and the follow
 * API.
 */
class LiveRoomPresenter(view: LiveRoomView) : BaseRxPresenter<BaseModel, LiveRoomView>(null, view) {
    private var commentsSubscription: Subscription? = null
    private var moreCommentsSubscription: Subscription? = null
    private var roomSubscription: Subscription? = null
    private var bannerSubscription: Subscription? = null
    private var followSubscription: Subscription? = null
    private var unfollowSubscription: Subscription? = null

    /**
     * Track id returned by the exposure start call; it is empty before the first start and keeps
     * its last value until the next one.
     */
    private var exposureTrackId: String = ""

    /**
     * The follower API is built only on the first follow or unfollow call.
     */
    private val apiLazy = lazy {
        ViewPointFollower()
    }
    private val api: UserConcernApi
        get() = apiLazy.value

    override fun onUserVisible() {
        super.onUserVisible()
        startExposure()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        unsubscribeQuietly(bannerSubscription)
        endExposure()
    }

    /**
     * Reports the end of the banner exposure using the id saved by startExposure; with no banner
     * or a hidden player nothing is sent.
     */
    fun endExposure() {
        if (view.playerView?.isShown == true && view.currentBanner != null) {
            trackExposureEndFinished(exposureTrackId, view.currentBanner, "broadcast_ad_zhibo")
        }
    }

    private fun startExposure() {
        if (view.playerView?.isShown == true && view.currentBanner != null) {
            exposureTrackId =
                trackExposureEndStart(view.currentBanner, "broadcast_ad_zhibo")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unsubscribeQuietly(followSubscription)
        unsubscribeQuietly(unfollowSubscription)
        unsubscribeQuietly(bannerSubscription)
        unsubscribeQuietly(roomSubscription)
        unsubscribeQuietly(commentsSubscription)
        unsubscribeQuietly(moreCommentsSubscription)
    }

    fun followAuthor(authorId: String?) {
        if (authorId == null) {
            return
        }
        // Cancelling the pending follow request first means repeated calls leave only the newest
        // one subscribed.
        unsubscribeQuietly(followSubscription)
        followSubscription = api.concern(authorId, FollowApi.DEFAULT_VALUE, DeviceInfo2.getBundleId())
                .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(newResult: Result<RecommendAuthor>) {
                        // Only a success flag with non-null data notifies the view; any other
                        // result leaves it unchanged.
                        if (newResult.isNewSuccess && newResult.data != null) {
                            view.onFollowSuccess()
                        }
                    }
                })
    }

    fun unfollowAuthor(authorId: String?) {
        if (authorId == null) {
            return
        }
        unsubscribeQuietly(unfollowSubscription)
        unfollowSubscription = api.unconcern(authorId, FollowApi.DEFAULT_VALUE, DeviceInfo2.getBundleId())
                .subscribe(object : ApiSubscriber<Result<RecommendAuthor>>() {
                    override fun onNext(newResult: Result<RecommendAuthor>) {
                        if (newResult.isNewSuccess && newResult.data != null) {
                            view.onUnfollowSuccess()
                        }
                    }
                })
    }

    /**
     * Fetches comments in the down direction, limited to count and bounded by minTime, and
     * delivers them on the Android main thread.
     */
    fun loadLiveComments(roomId: String?, count: Long, minTime: String?) {
        unsubscribeQuietly(commentsSubscription)
        commentsSubscription = HttpApiFactory.getNewVideoApi().getLiveCommentListData(UserHelper.instance.user.roomToken, "down",
                roomId, count, DeviceInfo2.getLegacyVersion(), minTime)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<NewLiveCommentResult>() {
                    override fun onNext(commentResult: NewLiveCommentResult) {
                        view.showComments(commentResult)
                    }

                    // On error the view still gets an empty result, so showComments runs on
                    // failure as well as on success.
                    override fun onError(exception: app.base.arch.ApiResultException) {
                        super.onError(exception)
                        view.showComments(NewLiveCommentResult())
                    }
                })
    }

    /**
     * Same request as loadLiveComments but with its own subscription, so a load-more does not
     * cancel a running first load; results go to showMoreComments.
     */
    fun loadMoreComments(roomId: String?, count: Long, minTime: String?) {
        unsubscribeQuietly(moreCommentsSubscription)
        moreCommentsSubscription = HttpApiFactory.getNewVideoApi().getLiveCommentListData(UserHelper.instance.user.roomToken, "down",
                roomId, count, DeviceInfo2.getLegacyVersion(), minTime)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<NewLiveCommentResult>() {
                    override fun onNext(commentResult: NewLiveCommentResult) {
                        view.showMoreComments(commentResult)
                    }

                    // Unlike the first load, a failure here sends nothing to the view.
                    override fun onError(exception: app.base.arch.ApiResultException) {
                        super.onError(exception)
                    }
                })
    }

    fun loadBanners(liveType: String?) {
        // The pending request is cancelled before the check, so an existing banner both stops any
        // fetch in flight and skips a new one.
        unsubscribeQuietly(bannerSubscription)
        if (view.currentBanner != null) {
            return
        }
        bannerSubscription = BannerRepository.fetchBannerList("", liveType)
                .subscribe(object : ApiSubscriber<Result<List<BannerData>>>() {
                    override fun onNext(bannerResult: Result<List<BannerData>>) {
                        view.showBanners(bannerResult.data)
                        // Exposure starts only when the result has banners; startExposure itself
                        // still requires a shown player and a non-null currentBanner.
                        if (!bannerResult.data.isNullOrEmpty()) {
                            startExposure()
                        }
                    }

                    override fun onError(exception: app.base.arch.ApiResultException?) {
                        super.onError(exception)
                    }
                })
    }

    fun loadRoomInfo(roomNo: String?, subjectNo: String?) {
        unsubscribeQuietly(roomSubscription)
        roomSubscription = HttpApiFactory.getNewVideoApi().getRoomByRoomNo(roomNo, DeviceInfo2.getLegacyVersion().toInt(), subjectNo)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : ApiSubscriber<Result<NewLiveRoom>>() {
                    override fun onNext(newResult: Result<NewLiveRoom>) {
                        // A result with null data is ignored.
                        newResult.data?.let { view.showRoomInfo(it) }
                    }
                })
    }

    /**
     * Null or already cancelled subscriptions are skipped, so callers can pass a field that was
     * never assigned.
     */
    private fun unsubscribeQuietly(subscription: Subscription?) {
        if (subscription != null && !subscription.isUnsubscribed) {
            subscription.unsubscribe()
        }
    }
}
