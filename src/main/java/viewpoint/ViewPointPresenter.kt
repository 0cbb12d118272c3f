/*
 * Presenter for the viewpoint list: it loads pages of viewpoints, resolves video and audio URLs
 * for playback, records hits, and toggles follow and like states. Each kind of request is held in
 * its own Subscription field. Before a new request starts, the old one goes to removeSubscription
 * and the new one goes to addSubscription, so one request per field is tracked. Results come back
 * on the Android main thread and go to the view, to toasts, to EventBus, or to the passed
 * ViewPointInfo, which the like calls change in place.
 */
package viewpoint

import actions.ViewPointActions
import android.app.Activity
import android.content.Context
import app.base.arch.ApiResultException
import app.dialog7.PushPermissionDialog
import app.user.UserHelper
import app.util.ToastUtil
import app.util2.DeviceInfo2
import app.util2.RecommendPlayer
import app.util2.openLoginPage
import com.chad.library.adapter.base.BaseViewHolder
import com.lzx.starrysky.model.SongInfo
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.RecommendVideoUrl
import com.sina.ggt.httpprovider.data.Result
import com.sina.ggt.httpprovider.data.viewpoint.ViewPointInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickConcernEvent
import common.TextCountHolder
import presenter.BasePresenter2
import subscriber.ApiSubscriber
import org.greenrobot.eventbus.EventBus
import player.PlayerConfig
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import viewpoint.follow.ViewPointFollower
import viewpoint.view.ViewPointListView

/**
 * 文观点presenter
 */
class ViewPointPresenter(model: ViewPointFollower, view: ViewPointListView) :
    BasePresenter2<ViewPointFollower, ViewPointListView>(model, view), ViewPointActions {

    /**
     * Follow and unfollow share this field; onConcernClick removes and registers it around the
     * model call.
     */
    private var followSubscription: Subscription? = null
    private var hitCountSubscription: Subscription? = null
    private var likeSubscription: Subscription? = null
    private var videoUrlSubscription: Subscription? = null
    private var listSubscription: Subscription? = null
    private var shareSubscription: Subscription? = null

    fun playSong(activity: Activity,info:SongInfo){
        // Audio playback resolution reuses shareSubscription; when the URL is ready, the player
        // config is pointed at the song's id.
        removeSubscription(shareSubscription)
        shareSubscription = RecommendPlayer.fetchViewPointVideoUrl(activity,info, object : RecommendPlayer.PlayListener {
            override fun onVideoUrlReady(songInfo: SongInfo) {
              PlayerConfig.getInstance().updateCurrentSong(songInfo.songId)
            }
        })
        addSubscription(shareSubscription)
    }

    /**
     * 加载观点视频播放地址
     */
    fun playVideo(helper: BaseViewHolder, position: Int, videoId: String, videoType: String) {
        removeSubscription(videoUrlSubscription)
        val viewPointInfo: Observable<Result<RecommendVideoUrl>> = HttpApiFactory.getNewVideoApi().getViewPointMediaUrl(videoId, videoType)
        videoUrlSubscription = viewPointInfo.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<RecommendVideoUrl>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    ToastUtil.showToast("视频加载失败，请重试")
                }

                override fun onNext(result: Result<RecommendVideoUrl>) {
                    // onNext reads result.data.url directly and hands it to the view together with
                    // the same holder and position passed in.
                    val videoUrl = result.data.url
                    view.onViewPointChildClick(helper, position, videoUrl)
                }
            })
        addSubscription(videoUrlSubscription)
        // The play event is sent as soon as the request is set up, before the URL arrives and even
        // if the request fails.
        SensorsBaseEvent.onEvent("play_video", "position", "other")
    }

    /**
     * 加载观点列表
     *
     * @param pageStart 开始页码
     * @param channelNo 频道号
     */
    fun loadViewPointList(pageStart: Int, channelNo: String?) {
        removeSubscription(listSubscription)
        // Requests a page of 10 starting at pageStart, with the user token, a fixed literal, the
        // optional channel and the product id.
        val levelApi = HttpApiFactory.getNewVideoApi().getViewPointList(
            0, UserHelper.getInstance().token, pageStart, 10, "hxg-wgd", channelNo, DeviceInfo2.productId
        )
        // Results with null data are dropped and the rest are flattened and regathered by toList,
        // so the view gets one list per request; if the data was null, toList emits an empty list.
        listSubscription = levelApi.filter { result ->
            result.data != null
        }.flatMap { result ->
            Observable.from(result.data)
        }.toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<List<ViewPointInfo>>() {
                override fun onError(e: ApiResultException?) {
                    super.onError(e)
                    // On failure, only showLoadEnd is called and no list is shown.
                    view.showLoadEnd()
                }

                override fun onNext(result: List<ViewPointInfo>) {
                    view.showViewPointList(result)
                }
           })
        addSubscription(listSubscription)
    }

    /**
     * 关注老师
     *
     * @param context   context
     * @param info 观点实体
     */
    fun follow(context: Context, info: ViewPointInfo) {
        // followSubscription is replaced here without removing the old one; the caller
        // onConcernClick does that before calling.
        followSubscription = model.followCreator(info) { success, _ ->
            if (success) {
                // On success, a TextCountHolder with the creator code and 1 is posted on EventBus,
                // then a push permission dialog is shown; unfollow posts 0 instead.
                EventBus.getDefault().post(TextCountHolder(info.creatorCode, 1))
                PushPermissionDialog(context).show()
            } else {
                ToastUtil.showToast("关注失败，请稍候重试")
            }
        }
    }

    fun unfollow(info: ViewPointInfo) {
        followSubscription = model.unfollowCreator(info) { success, _ ->
            if (success) {
                EventBus.getDefault().post(TextCountHolder(info.creatorCode, 0))
            } else {
                ToastUtil.showToast("取关失败，请稍候重试")
            }
        }
    }

    /**
     * 添加页面浏览量
     */
    fun loadHitCount(data: ViewPointInfo) {
        removeSubscription(hitCountSubscription)
        val observable = HttpApiFactory.getNewVideoApi().getViewPointHitCount(data.id, UserHelper.getInstance().token, DeviceInfo2.legacyVersion)
        // onNext does nothing with the response; errors go to ApiSubscriber's own onError.
        hitCountSubscription = observable.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onNext(result: Result<*>) {}
            })
        addSubscription(hitCountSubscription)
    }

    /**
     * 关注点击
     */
    fun onConcernClick(context: Context, viewPointInfo: ViewPointInfo) {
        // Logged-out users are sent to the login page and nothing is requested.
        if (UserHelper.getInstance().isLogin) {
            // The old follow request is removed before follow or unfollow overwrites
            // followSubscription, and the new one is registered after. The current focus state
            // picks the action: focused creators are unfollowed and others are followed.
            removeSubscription(followSubscription)
            if (viewPointInfo.creator.getFocus()) {
                unfollow(viewPointInfo)
                clickConcernEvent("cancel_follow", "wgd_list")
            } else {
                follow(context, viewPointInfo)
                clickConcernEvent("add_follow", "wgd_list")
            }
            addSubscription(followSubscription)
        } else {
            openLoginPage(context, "other")
        }
    }

    /**
     * 点赞: on success the item is marked as liked (isSupport 1).
     */
    private fun createLikeAction(data: ViewPointInfo): Subscription {
        return HttpApiFactory.getNewStockApi().likeViewPoint(UserHelper.getInstance().token, data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onNext(result: Result<*>) {
                    // isSupport changes only when isNewSuccess is true, so a failed response
                    // leaves the liked state as it was.
                    if (result.isNewSuccess) {
                        data.newsBean.isSupport = 1
                    }
                }
            })
    }

    /**
     * 取消点赞: on success the item is marked as not liked (isSupport 0).
     */
    private fun createCancelLikeAction(data: ViewPointInfo): Subscription {
        return HttpApiFactory.getNewStockApi().unlikeViewPoint(UserHelper.getInstance().token, data.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiSubscriber<Result<*>>() {
                override fun onNext(result: Result<*>) {
                    if (result.isNewSuccess) {
                        data.newsBean.isSupport = 0
                    }
                }
            })
    }

    /**
     * 点赞回调
     */
    fun onLikeClick(data: ViewPointInfo) {
        removeSubscription(likeSubscription)
        // supports() picks the toggle: an item already liked is unliked, and otherwise it is
        // liked; only likes send the click_dianzan event.
        if (data.newsBean.supports()) {
            likeSubscription = createCancelLikeAction(data)
        } else {
            SensorsBaseEvent.onEvent("click_dianzan", "position", "list", "type", "wgd")
            likeSubscription = createLikeAction(data)
        }
        addSubscription(likeSubscription)
    }
}
