/*
 * Shows a publisher's home page: a collapsing header with avatar, intro, follow and push controls,
 * a tabbed pager of the publisher's content, a treasure chest, a gift track, an optional audio
 * banner, and a floating live video window when the publisher is streaming. onCreate reads the
 * intent extras, binds the views and asks the presenter for the publisher detail. The
 * PublisherHomeView callbacks then chain further loads: a first detail result requests the room,
 * and room info leads to online users, teachers, a room preview, the gift subscription and the box
 * code. EventBus subscriptions react to login, follow, reply and touch events; they are registered
 * in initView and released in onDestroy. Fields such as author, liveRoom, videoLivingInfo,
 * pagerAdapter and hasUnpickedBox are written by these callbacks and read by click handlers and
 * tab listeners, so most handlers return early or fall back while those fields are null or unset.
 */
package com.soltetec.newstar.module.headline.publisher

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.core.view.doOnLayout
import androidx.viewpager.widget.ViewPager
import com.nortevio.silver.R as SilverR
import com.hyphenate.im.R as ImR
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.lzx.starrysky.model.SongInfo
import com.soltetec.newstar.base.provider.data.CommonType
import com.soltetec.newstar.base.support.widget.ProgressContent
import com.soltetec.newstar.liveroom.PopularLiveRoomActivity
import com.soltetec.newstar.liveroom.support.widget.TreasureChestView
import com.soltetec.newstar.module.newlive.comments.CommentsFragment
import com.soltetec.newstar.provider.framework.NBBaseActivity
import com.sina.ggt.httpprovider.HttpApiFactory
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.BoxInfo
import com.sina.ggt.httpprovider.data.GiftInfo
import com.sina.ggt.httpprovider.data.GuideType
import com.sina.ggt.httpprovider.data.LiveRoomTeacher
import com.sina.ggt.httpprovider.data.NewLiveRoom
import com.sina.ggt.httpprovider.data.NewRoomVideo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.TeacherAndAssistantReault
import com.sina.ggt.httpprovider.data.TeacherLiveRoomInfo
import com.sina.ggt.httpprovider.data.headline.LiveStatusInfo
import com.sina.ggt.httpprovider.data.headline.VideoLivingInfo
import com.sina.ggt.httpprovider.data.live.OnliveUser
import com.sina.ggt.mqttprovider.live.LiveSubscription
import com.sina.ggt.sensorsdata.GainBoxEvent
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.gainBoxEvent
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig
import de.hdodenhof.circleimageview.CircleImageView
import kotlinx.android.synthetic.main.activity_publisher_home_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.util.ArrayList
import kotlin.math.abs
import app.speed.BlurTransformation
import app.speed.FloatLiveRoomManager
import app.speed.GiftDialog
import app.referer.RefererGlideUrlFactory
import jp.wasabeef.glide.transformations.ColorFilterTransformation
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.setDebouncedClick
import ext.gone
import ext.invisible
import ext.visible
import app.ext.visibleIf
import app.ext.isGone
import eventbus.EventBusHelper
import network.NetworkUtils
import app.util.ScreenUtil
import app.util.StatusBarUtils
import util.NumberFormatter as StringFormat
import app.util.ToastUtil
import app.util2.BannerJumper
import app.util2.DeviceInfo2
import app.util2.openLoginPage
import app.user.UserHelper
import app.login.LoginHelper
import app.login.buildLoginCallback
import app.gift.ShowGiftDialogEvent
import app.media.AvatarSvgaLoader
import app.data.ExitFullScreenEvent
import app.dialog7.PushPermissionDialog
import telreza.TelreZaCache
import common.BooleanHolder
import common.EnabledHolder
import common.TextCountHolder
import event.DisallowEvent
import publisher.PublisherHomePresenter
import publisher.PublisherHomeView
import publisher.PublisherTabsAdapter
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import subscriber.ApiSubscriber

class PublisherHomeActivity : NBBaseActivity<PublisherHomePresenter>(), GiftDialog.SendGiftListener, TreasureChestView.ReceiveListener, PublisherHomeView {
    companion object {
        /**
         * Opens the page with only the author id; source_type stays unset, and loadPublisherData
         * later replaces it with "other".
         */
        fun start(activity: Context, authorId: String) {
            activity.startActivity<PublisherHomeActivity>("author_id" to authorId)
        }

        @JvmStatic
        fun startWithType(
            activity: Context,
            authorId: String,
            type: String
        ) {
            activity.startActivity<PublisherHomeActivity>("author_id" to authorId, "source_type" to type)
        }

        @JvmStatic
        fun startWithNews(
            activity: Context,
            authorId: String,
            type: String,
            newsId: String?
        ) {
            // An Activity context can start the page directly. Any other Context needs
            // FLAG_ACTIVITY_NEW_TASK, or Android refuses the launch. Both branches put the same
            // three extras.
            if (activity is Activity) {
                activity.startActivity<PublisherHomeActivity>(
                    "author_id" to authorId,
                    "source_type" to type,
                    "news_id" to newsId
                )
            } else {
                val intent = Intent(activity, PublisherHomeActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.putExtra("author_id", authorId)
                intent.putExtra("source_type", type)
                intent.putExtra("news_id", newsId)
                activity.startActivity(intent)
            }
        }

        /**
         * type defaults to an empty string, which loadPublisherData also turns into "other".
         * source feeds the enter and exit analytics events, which are skipped when it is empty.
         */
        @JvmStatic
        fun startWithSource(
            activity: Context,
            authorId: String,
            type: String = "",
            source: String = "other"
        ) {
            activity.startActivity<PublisherHomeActivity>(
                "author_id" to authorId,
                "source_type" to type,
                "source" to source
            )
        }

        /**
         * new_type is what isFromLiveRoom checks through CommonType. It changes which tab is
         * preselected and whether updateTeacherInfo requests a floating preview room.
         */
        @JvmStatic
        fun startWithNewType(
            activity: Context,
            authorId: String,
            type: String,
            source: String,
            newType: String
        ) {
            activity.startActivity<PublisherHomeActivity>(
                "author_id" to authorId,
                "source_type" to type,
                "source" to source,
                "new_type" to newType
            )
        }
    }

    /**
     * Latest author detail. Each detail result and each follow or push response replaces it. The
     * follow, push and banner handlers read it, and return early or skip while it is null.
     */
    private var author: RecommendAuthor? = null
    /**
     * Room from the last showLiveRoom or showLiveRoomPreview call; onActivityResult needs it to
     * start floating playback once overlay permission comes back.
     */
    private var liveRoom: NewLiveRoom? = null
    private var songInfo: SongInfo? = null
    /**
     * Stays null until setupTabs runs with a non-empty function list, so every tab query falls
     * back to false or -1 until then.
     */
    private var pagerAdapter: PublisherTabsAdapter? = null
    /**
     * Set by updateTeacherInfo. Its roomNo goes with box open and claim requests and with
     * analytics, sent as an empty string while unset.
     */
    private var teacherLiveRoomInfo: TeacherLiveRoomInfo? = null
    private var roomVideoSubscription: Subscription? = null
    private var liveSubscription: LiveSubscription? = null
    //页面关闭才reportExit，离开再回来不上报
    private var lastAuthor: RecommendAuthor? = null
    /**
     * Banner last passed to updateTelreZa, stored even when it was not shown, so the click and
     * close handlers act on it.
     */
    private var bannerData: BannerData? = null

    /**
     * Built by showTeacherAndAssistant and handed to the intro dialog; empty until that result
     * arrives.
     */
    private var teachers = listOf<LiveRoomTeacher>()
    private var authorId: String? = null
    /**
     * Analytics source; when null or empty, the enter and exit publisher page events are not sent.
     */
    private var source: String? = null
    //用sensor分析是从哪个功能页面到达
    private var sourceType: String? = null
    private var newType: String? = ""
    private var welfareSource: String? = ""

    /**
     * True while an EnabledHolder event reports a reply in progress; the chest stays hidden during
     * it.
     */
    private var bReplyVisible: Boolean = false
    /**
     * Makes floating playback start at most once: the first non-empty video URL sets it, and later
     * emissions return early.
     */
    private var videoReady: Boolean = false
    /**
     * Set from DisallowEvent; while true, dispatchTouchEvent skips the keyboard-hiding check.
     */
    private var disallowTouch: Boolean = false
    /**
     * Non-null only after the presenter reports the publisher as living. showLiveStatus ignores
     * status pushes until it is set, and openLiveRoom uses its type to choose a text or video
     * target.
     */
    private var videoLivingInfo: VideoLivingInfo? = null
    /**
     * True when the last box info held at least one gift not yet picked. It decides whether the
     * chest and gift track may show on page changes and reply events.
     */
    private var hasUnpickedBox: Boolean = false
    /**
     * initData clears it and onPause sets it, so onResume reloads the box code only when returning
     * after a pause, not on the first resume after creation.
     */
    private var resumeNeeded: Boolean = true
    /**
     * Set once setupTabs has attached the adapter; isAudioTabSelected answers false before that.
     */
    private var tabsReady: Boolean = false
    /**
     * Online web user count from showOnlineUser, passed to the intro dialog; 0 until loaded.
     */
    private var onlineCount = 0
    private var isLiveTab: Boolean = false
    /**
     * Set in readIntentExtras; reportExitPage subtracts it from the current time to get the stay
     * time.
     */
    private var enterTime: Long = 0
    /**
     * Box code from the latest showBoxInfo, sent when opening or claiming a box.
     */
    private var boxId: String? = ""
    /**
     * Last URL emitted for the live stream, reused in onActivityResult after overlay permission is
     * granted.
     */
    private var videoUrl: String? = ""

    /**
     * Opens the stored banner's target and logs a click with the link category from
     * getBannerLinkType; does nothing while no banner is stored.
     */
    private fun onTelreZaClick(view: View) {
        bannerData?.let {
            BannerJumper.openBanner(it, this, "audio_advertisement", "")
            SensorsBaseEvent.onEvent(
                "click_textlink",
                "url",
                "${getBannerLinkType(it)}",
                "title",
                it.title,
                "position",
                "publisherpage_audio"
            )
        }
    }

    /**
     * flag is the living state captured when updateLiveAvatar bound this listener; when false the
     * tap does nothing.
     */
    private fun onLiveEntryClick(flag: Boolean, roomNo: String, periodNo: String, view: View) {
        if (flag) {
            openLiveRoom(roomNo, periodNo)
        }
    }

    private fun onLiveTitleClick(flag: Boolean, roomNo: String, periodNo: String, view: View) {
        if (flag) {
            openLiveRoom(roomNo, periodNo)
        }
    }

    /**
     * Chest rule: hidden while replying; otherwise shown only if a box is unpicked and the current
     * page is the hudong or zhibo page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAskAnswerTeacherReply(event: EnabledHolder?) {
        // A null event counts as not replying.
        val replying = event != null && event.enabled
        chest_view.visibleIf(!replying && hasUnpickedBox && (isCurrentPageScrollable() || isCurrentPageRefreshable()))
        bReplyVisible = replying
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onAppBarOffsetChanged(
        appBarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        // Turns the app bar offset into a 0..1 collapse fraction. With verticalOffset -150 and
        // totalScrollRange 300, offset is 0.5: toolbar and header are both half transparent, and
        // the assistant view is told it is not visible because 0.5 is not below 0.5. Fully
        // expanded gives 0: the toolbar is invisible and the header opaque.
        val offset: Float = abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
        toolbar.alpha = offset
        rl_container.alpha = 1 - offset
        contactAssistantView.setVisibleToUser(offset < 0.5)
    }

    private fun onFocusClick(view: View) {
        requireLoginFollow()
    }

    private fun onTopFocusClick(view: View) {
        requireLoginFollow()
    }

    private fun onPushSwitchClick(view: View) {
        togglePush()
    }

    private fun onBannerCloseClick(view: View) {
        // Hides the banner first, then saves the author id in TelreZaCache so later updateTelreZa
        // calls return early and the banner stays closed for this author.
        updateTelreZa(false, bannerData)
        //保存banner的id
        author?.let { TelreZaCache.saveBanner(it.id) }
        bannerData?.let {
            SensorsBaseEvent.onEvent(
                "close_textlink",
                "url",
                "${getBannerLinkType(it)}",
                "title",
                it.title,
                "position",
                "publisherpage_audio"
            )
        }
    }

    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        // A login change requests the detail with dataChanged true, so only the follow state
        // refreshes instead of rebinding the page. The box code is reloaded for the new user.
        presenter.loadPublisherDetail(authorId, true)
        presenter.loadBoxCode()
    }

    private fun onLiveStatusUpdate(status: LiveStatusInfo) {
        // A pushed status is applied only if it comes from this device's server id and lists this
        // author among its teacher numbers. The stored living info then takes the pushed status,
        // period type, room and period, and the avatar is rebound with the new room and period.
        if (DeviceInfo2.getServerId() == status.serverId) {
            status.teacherNos?.forEach { teacherNo ->
                if (teacherNo == authorId) {
                    videoLivingInfo?.run {
                        liveRoomDetail?.roomVideoBean?.videoActive = status.status
                        liveRoomDetail?.roomVideoBean?.status = status.periodType
                        roomNo = status.roomNo
                        periodNo = status.periodNo
                    }
                    val avatarEnable = status.isLiving
                    val roomNo = status.roomNo ?: ""
                    val periodNo = status.periodNo ?: ""
                    updateLiveAvatar(avatarEnable, roomNo, periodNo)
                }
            }
        }
    }

    @Subscribe
    fun onDisallowEvent(event: DisallowEvent) {
        disallowTouch = event.isDisallow
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // Only events whose text equals this author id trigger a reload, done with dataChanged
        // true so only the follow UI refreshes.
        if (event.text == authorId) {
            presenter.loadPublisherDetail(authorId, true)
        }
    }

    override fun createPresenter(): PublisherHomePresenter {
        return PublisherHomePresenter(this)
    }

    override fun showAuthorDetail(
        result: RecommendAuthor,
        dataChanged: Boolean,
        success: Boolean
    ) {
        // A failed load shows the error state, whose retry calls loadPublisherData again.
        if (!success) {
            progressContent.showError()
            return
        }
        progressContent.showContent()
        author = result
        // dataChanged true is a refresh of an author already bound, so only the follow UI changes.
        // False is the first load: it records lastAuthor for the exit event, sends the enter
        // event, requests the room and binds the header views.
        if (dataChanged) {
            //刷新关注数量
            refreshFollowState()
        } else {
            lastAuthor = result
            //上报进入主页
            reportEnterPublisher(result)
            presenter.loadPublisherRoom(result)
            bindAuthorInfo(result)
        }
    }

    override fun showAuthorRoom(
        author: RecommendAuthor,
        liveRoomInfo: TeacherLiveRoomInfo?,
        contentVisible: Boolean
    ) {
        // With room content, the tabs get the room info and three room-scoped loads start from its
        // roomNo and period. Without it, the avatar borders turn white and the tabs are set up
        // with no room.
        if (contentVisible) {
            bindAuthorViews(author, liveRoomInfo)
            updateTeacherInfo(liveRoomInfo)
            liveRoomInfo?.let {
                //获取当前在线用户信息
                presenter.loadOnlineUser(it.roomNo)
                presenter.loadTeacherAndAssistant(it.roomNo)
                presenter.loadRoomByNo(it.roomNo, it.periodBean.periodNo, true)
            }
        } else {
            civ_avatar.borderColor = ColorUtils.getColor(this, ImR.color.white)
            civ_avatar_top.borderColor = ColorUtils.getColor(this, ImR.color.white)
            bindAuthorViews(author, null)
        }
    }

    override fun showLiveRoomPreview(liveRoom: NewLiveRoom) {
        this.liveRoom = liveRoom
        // Stores the room, but starts fetching the stream only when overlay permission is missing;
        // subscribeVideoUrl then prompts for permission, and playback waits for onActivityResult.
        // With permission already granted, a preview plays nothing.
        if (liveRoom.videoLiving()) {
            if (!hasOverlayPermission()) {
                subscribeVideoUrl(liveRoom)
            }
        }
    }

    override fun showLiveRoom(liveRoom: NewLiveRoom) {
        this.liveRoom = liveRoom
        // Unlike the preview, starts fetching the stream whenever the room is video-living,
        // whatever the permission state.
        if (liveRoom.videoLiving()) {
            subscribeVideoUrl(liveRoom)
        }
    }

    private fun subscribeVideoUrl(liveRoom: NewLiveRoom?) {
        // An empty URL returns before videoReady is set, so a later non-empty emission can still
        // start playback. Otherwise videoReady is set even when permission is missing, and
        // playback then waits for onActivityResult with request code 1000.
        roomVideoSubscription = createVideoUrlObservable(liveRoom?.roomVideo)
            ?.subscribe(object : ApiSubscriber<String?>() {
                override fun onNext(url: String?) {
                    videoUrl = url
                    if (TextUtils.isEmpty(videoUrl)) {
                        return
                    }
                    if (videoReady) {
                        return
                    }
                    val hasPermission = checkOverlayPermissionGranted(this@PublisherHomeActivity)
                    videoReady = true
                    if (hasPermission) {
                        applyFloatWindowSize(liveRoom)
                        FloatLiveRoomManager.instance1?.startPlay(
                            this@PublisherHomeActivity,
                            url,
                            author?.logo,
                            liveRoom
                        )
                    }
                }
            })
    }

    // 根据直播画面方向计算悬浮窗尺寸
    private fun applyFloatWindowSize(room: NewLiveRoom?) {
        // Landscape rooms get a 206 dp wide window. The height is 9/16 of that, derived through
        // the pixel width with integer steps: for screenWidth 1080, 1080.1 / 16 * 9 = 607.55,
        // truncated to 607, and 607 * 206 / 1080 = 115 after integer division. Portrait rooms are
        // 116 dp wide. A screen-recorded 720x1280 source gives 1280 * 116 / 720 ≈ 206.2 dp of
        // height; otherwise a 1080x2340 screen gives about 251.3 dp.
        val prefs = SuperPlayerGlobalConfig.getInstance()
        val screenWidth = DensityUtils.getScreenWidth(this)
        if (room?.roomVideo?.config?.isLand() == true) {
            val height = (((screenWidth + 0.1f) / 16 * 9).toInt() * 206 / screenWidth).toFloat()
            setFloatViewRect(prefs, 206f, height, 230f, 276f)
        } else {
            // Without room attributes, the portrait branch returns and leaves the previous float
            // rect unchanged.
            val attribute = room?.attribute ?: return
            val height = if (attribute.isScreenRecord()) {
                attribute.deviceHeight * 116f / attribute.deviceWidth
            } else {
                DensityUtils.getScreenHeight(this) * 116f / screenWidth
            }
            setFloatViewRect(prefs, 116f, height, 130f, 416f)
        }
    }

    private fun setFloatViewRect(
        config: SuperPlayerGlobalConfig,
        width: Float,
        height: Float,
        right: Float,
        bottom: Float
    ) {
        // Sizes arrive in dp. x and y place the window's left and top edges at right dp and bottom
        // dp from the right and bottom screen edges. Landscape leaves 230 - 206 = 24 dp to the
        // right edge, and portrait leaves 130 - 116 = 14 dp.
        val floatViewRect = config.floatViewRect
        floatViewRect.width = DensityUtils.dp2px(width)
        floatViewRect.height = DensityUtils.dp2px(height)
        floatViewRect.x = DensityUtils.getScreenWidth(this) - DensityUtils.dp2px(right)
        floatViewRect.y = DensityUtils.getScreenHeight(this) - DensityUtils.dp2px(bottom)
    }

    override fun showVideoLiving(living: VideoLivingInfo?) {
        videoLivingInfo = living
        // A null living info counts as not living: the static avatars show and the avatar and
        // title taps do nothing.
        updateLiveAvatar(
            living != null,
            living?.roomNo ?: "",
            living?.periodNo ?: ""
        )
    }

    override fun showBoxInfo(boxInfo: BoxInfo) {
        boxId = boxInfo.boxId
        // hasUnpickedBox ends true if any gift is unpicked. For [picked, unpicked], the first pass
        // sets false and the second sets true and breaks. A null or empty gift list clears both
        // hasUnpickedBox and isLiveTab.
        if (null != boxInfo.boxGifts && boxInfo.boxGifts.isNotEmpty()) {
            val eachCount = boxInfo.boxGifts.size
            for (i in 0 until eachCount) {
                val ownGift = boxInfo.boxGifts[i].isBoxPicked()
                if (!ownGift) {
                    hasUnpickedBox = true
                    break
                }
                hasUnpickedBox = false
            }
            val sensorTitle = pagerAdapter?.getSensorTitle(vp_publisher.currentItem)
            // isLiveTab is true on the zhibo or hudong page; the chest shows there unless a reply
            // is in progress.
            isLiveTab = ("zhibo" == sensorTitle) || ("hudong" == sensorTitle)
            chest_view.bindGifts(boxInfo.boxGifts, this)
            chest_view.visibleIf(!bReplyVisible && isLiveTab)
        } else {
            isLiveTab = false
            hasUnpickedBox = false
        }
        // A fan gift opens a GiftDialog with this activity as send listener and posts the gift
        // with false as the flag; onSendGift posts with true.
        if (boxInfo.fanGiftDTO != null) {
            val sGift = GiftDialog(this, "tc_gift")
            sGift.showWithListener(this)
            sGift.bindGiftInfo(boxInfo.fanGiftDTO)
            EventBus.getDefault().post(ShowGiftDialogEvent(boxInfo.fanGiftDTO!!, false))
        }
    }

    override fun showReceiveGift() {
        // runOnUiThread runs the block at once when already on the main thread and posts it
        // otherwise.
        runOnUiThread { startGiftTrack() }
    }

    override fun onBoxReady(sort: Int) {
        // Open and claim requests fall back to empty strings when the box id or room number is
        // still unknown.
        presenter.openBox(sort, boxId ?: "", teacherLiveRoomInfo?.roomNo ?: "")
    }

    override fun onBoxClicked(sort: Int) {
        // The claim tap is reported with the sort as count before the claim request is sent.
        reportGainBox(sort)
        presenter.claimBox(sort, boxId ?: "", teacherLiveRoomInfo?.roomNo ?: "")
    }

    override fun onLoginRequired() {
        // A box tap without login is reported with count 0 before the login page opens.
        reportGainBox(0)
        openLoginPage(this, "other")
    }

    override fun onFollowed(newAuthor: RecommendAuthor) {
        // The author from the response replaces the cached one. The post carries this author id
        // and 1, so onConcernChangedEvent here also reloads. The push permission dialog follows
        // every follow.
        author = newAuthor
        //关注变化事件
        EventBus.getDefault().post(TextCountHolder(authorId, 1))
        PushPermissionDialog(this).show()
    }

    override fun onUnfollowed(newAuthor: RecommendAuthor) {
        author = newAuthor
        //取关变化事件
        EventBus.getDefault().post(TextCountHolder(authorId, 0))
    }

    override fun onPushStatusUpdated(recommendAuthor: RecommendAuthor, pushStatus: Int) {
        // The post carries the author's isConcern value. The permission dialog appears only when
        // push was switched on.
        author = recommendAuthor
        //设置推送状态变化时候，去修改关注状态变化事件
        EventBus.getDefault().post(TextCountHolder(authorId, recommendAuthor.isConcern))
        //请求通知权限
        if (pushStatus == RecommendAuthor.PUSH_OR_FOCUS_ON) {
            PushPermissionDialog(this).show()
        }
    }

    override fun onReceivableShown() {}

    private fun bindAuthorInfo(author: RecommendAuthor) {
        tv_title.setTextColor(ColorUtils.getColor(this, ImR.color.white))
        // The intro text opens the teacher intro dialog on a debounced tap and logs the tap first.
        tv_title.setText(author.introduction)
        tv_title.resetEllipsis()
        tv_title.setImageShow(true)
        tv_title.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_publisher_intro_more")
            showTeacherIntro()
        }
        val functions = author.functions
        // Disclaimer visibility changes only for a non-empty function list; a null or empty list
        // leaves it as it was.
        if (functions != null && functions.isNotEmpty()) {
            if (functions.contains(3)) {
                tv_disclaimer.visible()
            } else {
                tv_disclaimer.gone()
            }
        }
        // Runs after the disclaimer visibility is set, because adjustCollapsingLayout branches on
        // isGone.
        adjustCollapsingLayout()
        tv_name.text = author.name
        tv_name_top.text = author.name
        refreshFollowState()
        loadAvatar(civ_avatar, author)
        AvatarSvgaLoader.loadAvatarSvga(
            svgaAvatar.context,
            author.logo ?: "",
            "living_publisher.svga",
            svgaAvatar,
            "avatar2"
        )
        loadAvatar(civ_avatar_top, author)
        AvatarSvgaLoader.loadAvatarSvga(
            svgaTopAvatar.context,
            author.logo ?: "",
            "living_publisher_lite.svga",
            svgaTopAvatar,
            "avatar3"
        )
        // Both blurred backgrounds use the author logo, like the two avatars above.
        loadBlurImage(video_mask, author)
        loadBlurImage(iv_mask, author)
        try {
            author.functions.contains(3)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 免责声明显示与否决定折叠区底部外边距
    private fun adjustCollapsingLayout() {
        // Waits for layout so heights are real. Without a disclaimer, bottomMargin = titleHeight +
        // 2 * statusBar - 140 dp. For example, 200 + 2 * 60 - 420 px at 3x density gives -100.
        // With a disclaimer, its height is added and 130 dp is subtracted instead.
        tv_title.doOnLayout {
            if (tv_disclaimer.isGone()) {
                val params = ctl_container.layoutParams as LinearLayout.LayoutParams
                params.bottomMargin = -(-tv_title.height - DensityUtils.getStatusBarHeight() * 2 +
                        DensityUtils.dp2px(140f))
                ctl_container.layoutParams = params
            } else {
                tv_disclaimer.doOnLayout {
                    val params = ctl_container.layoutParams as LinearLayout.LayoutParams
                    params.bottomMargin = -(-tv_title.height - DensityUtils.getStatusBarHeight() * 2 -
                            tv_disclaimer.height + DensityUtils.dp2px(130f))
                    ctl_container.layoutParams = params
                }
            }
        }
    }

    fun updateLiveAvatar(flag: Boolean, roomNo: String, periodNo: String) {
        // Living shows the animated SVGA avatars and hides the static ones. Otherwise the SVGA
        // views turn invisible but keep their space, and the static ones show. The listeners are
        // rebound on each call so they capture the latest room and period.
        fl_avatar_layout.isClickable = flag
        if (flag) {
            svgaAvatar.visible()
            svgaTopAvatar.visible()
            civ_avatar.gone()
            civ_avatar_top.gone()
        } else {
            svgaAvatar.invisible()
            svgaTopAvatar.invisible()
            civ_avatar.visible()
            civ_avatar_top.visible()
        }
        fl_avatar_layout.setOnClickListener {
            onLiveEntryClick(flag, roomNo, periodNo, it)
        }
        ll_title_top.setOnClickListener {
            onLiveTitleClick(flag, roomNo, periodNo, it)
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshFollowState() {
        // author must be non-null here. The count goes through NumberFormatter and the fans label
        // is appended.
        tv_fans_count.text = "${StringFormat.format(author!!.concernCount)}粉丝"
        // The push switch exists only for followed authors; its icon follows isPushMessage.
        if (author?.isConcern() == true) {
            tv_focus.applyFollowedWhiteStyle()
            tv_focus_top.applyFollowedWhiteStyle()
            val isChatPushOn = author?.isPushMessage == RecommendAuthor.PUSH_OR_FOCUS_ON
            iv_push_switch.setImageResource(if (isChatPushOn) SilverR.mipmap.iv_push_on else SilverR.mipmap.iv_push_off)
            iv_push_switch.visible()
            //关注变化事件
            EventBus.getDefault().post(TextCountHolder(1))
        } else {
            iv_push_switch.gone()
            tv_focus.applyFollowPlainStyle()
            tv_focus_top.applyFollowPlainStyle()
            //取关变化事件
            EventBus.getDefault().post(TextCountHolder(0))
        }
    }

    private fun showTeacherIntro() {
        // Logs with the current room id, which is null until a room has loaded, then opens the
        // intro dialog with the author, room, online count, teachers and living state.
        SensorsBaseEvent.onEvent("click_broadcast_intro", "publisher_id", authorId, "room_id",
            liveRoom?.roomId)
        val fragment = TeacherIntroduceDialogFragment.newInstance(
            author,
            liveRoom,
            onlineCount,
            if (teachers.isEmpty()) arrayListOf() else teachers as ArrayList<LiveRoomTeacher>,
            videoLivingInfo != null
        )
        fragment.show(supportFragmentManager, "TeacherIntroduceDialogFragment")
    }

    private fun updateTeacherInfo(liveRoomInfo: TeacherLiveRoomInfo?) {
        // With room info, this binds the gift track. Unless the entry is audio or from a live
        // room, it also requests a preview room with flag false when the floating manager exists
        // but is not attached. The box code is requested even when the info is null.
        if (null != liveRoomInfo) {
            bindGiftTrack(liveRoomInfo)
            teacherLiveRoomInfo = liveRoomInfo
            //音频页面也不需要显示视频弹窗
            if (sourceType != "audio" && !isFromLiveRoom()) {
                val instance = FloatLiveRoomManager.instance1
                if (instance != null && !instance.isAttached1()) {
                    presenter.loadRoomByNo(
                        teacherLiveRoomInfo?.roomNo,
                        teacherLiveRoomInfo?.periodBean?.periodNo,
                        false
                    )
                }
            }
        }
        //获取宝箱领取码
        presenter.loadBoxCode()
    }

    private fun bindAuthorViews(author: RecommendAuthor, info: TeacherLiveRoomInfo?) {
        // Tabs come first so the pager exists before the app bar listener and the follow and push
        // click handlers are bound.
        setupTabs(author, info)
        setupAppbar()
        tv_focus.setOnClickListener {
            onFocusClick(it)
        }
        tv_focus_top.setOnClickListener {
            onTopFocusClick(it)
        }
        iv_push_switch.setOnClickListener {
            onPushSwitchClick(it)
        }
    }

    override fun showOnlineUser(onliveUser: OnliveUser) {
        onlineCount = onliveUser.web.toInt()
    }

    private fun requireLoginFollow() {
        // Does nothing before the detail arrives. After login, the callback toggles follow on
        // whatever author is current at that time.
        if (author == null) {
            return
        }
        LoginHelper.requireLoginForResult(this, "other", buildLoginCallback {
            setLoginOkCallback {
                author?.let { presenter.toggleConcern(it) }
            }
        })
    }

    private fun loadAvatar(imageView: CircleImageView, author: RecommendAuthor) {
        Glide.with(this).load(RefererGlideUrlFactory.createRefererUrl(author.logo))
            .placeholder(SilverR.mipmap.ic_login_avatar_default)
            .error(SilverR.mipmap.ic_login_avatar_default)
            .into(imageView)
    }

    private fun loadBlurImage(imageView: ImageView, author: RecommendAuthor) {
        // RGB_565 decoding uses two bytes per pixel instead of four. The logo is blurred and then
        // tinted with a color filter, with a static header drawable on error.
        Glide.with(this).load(RefererGlideUrlFactory.createRefererUrl(author.logo))
            .format(DecodeFormat.PREFER_RGB_565)
            .error(SilverR.drawable.bg_publisher_home_top)
            .transform(
                BlurTransformation(1f, 70, 30),
                ColorFilterTransformation(0x80333333.toInt())
            )
            .into(imageView)
    }

    private fun updateAppBarState() {
        // An interactive entry starts collapsed with an opaque toolbar; all others start expanded
        // with the header visible.
        val isInteractive = "interactive" == sourceType
        appbar_layout.setExpanded(!isInteractive)
        toolbar.alpha = if (isInteractive) 1f else 0f
        rl_container.alpha = if (isInteractive) 0f else 1f
    }

    private fun setupAppbar() {
        appbar_layout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, offset -> onAppBarOffsetChanged(layout, offset) })
    }

    /**
     * Plain check without side effects, used to decide whether a preview must fetch the stream.
     */
    fun hasOverlayPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            Settings.canDrawOverlays(this)
        else {
            NetworkUtils.hasFloatPermission(this)
        }

    /**
     * May have side effects. On Android M and up, it asks FloatLiveRoomManager to request
     * permission, whose callback opens the overlay settings page with request code 1000, handled
     * in onActivityResult. Below M, it shows a toast when permission is missing. Returns true only
     * when permission is already present.
     */
    private fun checkOverlayPermissionGranted(context: Context): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                FloatLiveRoomManager.instance1?.requestOverlayPermission(this) {
                    startActivityForResult(
                        Intent(
                            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + context.packageName)
                        ),
                        1000
                    )
                }
                false
            } else {
                true
            }
        } else {
            val hasPermission = NetworkUtils.hasFloatPermission(context)
            if (hasPermission) {
                true
            } else {
                Toast.makeText(context, "进入设置页面失败,请手动开启悬浮窗权限", Toast.LENGTH_SHORT)
                    .show()
                false
            }
        }

    /**
     * Each of these helpers asks the adapter about the pager's current item and answers false
     * while no adapter exists.
     */
    private fun isCurrentPageLoaded(): Boolean = pagerAdapter?.isAudio(vp_publisher.currentItem) ?: false

    private fun isCurrentPageRefreshable(): Boolean =
        pagerAdapter?.isZhibo(vp_publisher.currentItem) ?: false

    private fun isCurrentPageScrollable(): Boolean =
        pagerAdapter?.isHudong(vp_publisher.currentItem) ?: false

    fun isAudioTabSelected(): Boolean {
        if (!tabsReady) {
            return false
        }
        // Reads the tab strip's current tab title, not the pager item, and compares it with the
        // audio tab title.
        return "音频" == pagerAdapter?.getPageTitle(tl_publisher.currentTab)
    }

    fun isCurrentPublisher(publisherId: String): Boolean = publisherId == authorId

    fun getWelfareSource(): String {
        return welfareSource ?: ""
    }

    fun selectInteractiveTab() {
        pagerAdapter?.run {
            // Selects by title; a missing tab (-1) leaves the current page unchanged.
            val hudongIndex = getTitles().indexOf("互动")
            if (hudongIndex != -1) {
                vp_publisher.currentItem = hudongIndex
            }
        }
    }

    fun selectAudioTab() {
        pagerAdapter?.run {
            val audioIndex = getTitles().indexOf("音频")
            if (audioIndex != -1) {
                vp_publisher.currentItem = audioIndex
            }
        }
    }

    private fun collapseAppBarIfNeeded() {
        // Runs on every page change and collapses the header when the hudong page becomes current.
        if (isCurrentPageScrollable()) {
            appbar_layout.setExpanded(false)
        }
    }

    private fun startGiftTrack() {
        gift_live_text_track_view.dispatchOnUiThread()
    }

    private fun togglePush() {
        if (author == null) {
            return
        }
        if (UserHelper.getInstance().isLogin) {
            // Flips push from the author's current isPush value, logs the matching switch event
            // with the publisherpage source, and sends the new status. Logged-out users get a
            // toast and the login page instead.
            val pushStatus =
                if (author?.isPush == true) RecommendAuthor.PUSH_OR_FOCUS_OFF
                else RecommendAuthor.PUSH_OR_FOCUS_ON
            SensorsBaseEvent.onEvent(
                if (pushStatus == RecommendAuthor.PUSH_OR_FOCUS_ON) {
                    "switch_on_follow_push"
                } else {
                    "switch_off_follow_push"
                },
                "source", "publisherpage"
            )
            presenter.togglePushStatus(authorId, pushStatus, "0")
        } else {
            ToastUtil.showToast("请先登录")
            openLoginPage(this, "other")
        }
    }

    private fun selectTabAccordingEntry(titles: Array<String>) {
        if (sourceType != null) {
            // audio selects the audio tab, and view_point the view point tab. short_video and
            // course map to their tabs only when the entry is neither interactive nor from a live
            // room. Interactive or live-room entries go to the interactive tab. Any other value,
            // or a title missing from titles, leaves the first page.
            val selectedIndex = if (sourceType == "audio") {
                titles.indexOf("音频")
            } else if (sourceType == "view_point") {
                titles.indexOf("微观点")
            } else if (sourceType != "interactive" && !isFromLiveRoom()) {
                when (sourceType) {
                    "short_video" -> titles.indexOf("短视频")
                    "course" -> titles.indexOf("课程")
                    else -> -1
                }
            } else {
                titles.indexOf("互动")
            }
            if (selectedIndex != -1) {
                vp_publisher.currentItem = selectedIndex
            }
        }
    }

    private fun setupTabs(
        author: RecommendAuthor,
        liveRoomInfo: TeacherLiveRoomInfo?
    ) {
        // Without functions, no adapter is created and tabsReady stays false, so the tab-dependent
        // helpers keep answering false.
        if (author.functions == null || author.functions.isEmpty()) return
        if (author.functions.contains(3)) {
            tv_disclaimer.visible()
        } else {
            tv_disclaimer.gone()
        }
        pagerAdapter = PublisherTabsAdapter(
            supportFragmentManager,
            author,
            liveRoomInfo,
            sourceType
        )
        val titles = pagerAdapter!!.getTitles()
        tabsReady = true

        setTabWidthMode(tl_publisher, titles.size)

        // The offscreen limit equals the page count, so every page stays alive when switching
        // tabs.
        vp_publisher.offscreenPageLimit = pagerAdapter!!.count
        vp_publisher.adapter = pagerAdapter
        tl_publisher.setViewPager(vp_publisher, titles)
        tl_publisher.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Reports the sensor title of the pager's current item at the moment of selection.
                reportTabClick(pagerAdapter!!.getSensorTitle(vp_publisher.currentItem))
            }

            override fun onTabReselect(position: Int) {}
        })
        vp_publisher.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // With an unpicked box, the chest shows on hudong or zhibo pages and the gift
                // track only on zhibo. Without one, the track hides and the chest is left as it
                // is. The banner and collapse checks run on every page change.
                if (hasUnpickedBox) {
                    if (isCurrentPageScrollable() || isCurrentPageRefreshable()) {
                        chest_view.visible()
                    } else {
                        chest_view.gone()
                    }
                    //暂时只在直播tab里显示
                    if ("zhibo" == pagerAdapter?.getSensorTitle(position)) {
                        gift_live_text_track_view.visible()
                    } else {
                        gift_live_text_track_view.gone()
                    }
                } else {
                    gift_live_text_track_view.gone()
                }
                updateTelreZa(isCurrentPageLoaded(), bannerData)
                collapseAppBarIfNeeded()
            }

            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
        })
        // Runs after the listener is attached, so a non-zero preselected page goes through the
        // same chest, banner and collapse logic.
        selectTabAccordingEntry(titles)
    }

    fun updateTelreZa(tabLoaded: Boolean, bannerData: BannerData?) {
        // The banner is stored first so later page changes can show it. It stays hidden when this
        // author's banner was closed before or when the current page is not the audio page. It
        // shows only with a non-empty title; otherwise its visibility is left unchanged.
        this.bannerData = bannerData
        //已经在缓存中，不需要显示banner，直接返回
        if (TelreZaCache.findBanner(author?.id ?: "") != null) {
            audio_banner_layout.gone()
            return
        }
        if (!tabLoaded) {
            audio_banner_layout.gone()
            return
        }
        if (bannerData != null && !TextUtils.isEmpty(bannerData.title)) {
            banner_title_text.text = bannerData.title
            audio_banner_layout.visible()
        }
    }

    /**
     *  设置宽度模式，当导航标题太多的时候铺满
     *  @param tabLayout  tab
     *  @param num  tab总数
     */
    private fun setTabWidthMode(
        tabLayout: SlidingTabLayout,
        num: Int
    ) {
        // More than five tabs switch to fixed widths that fit 5.5 tabs across the screen: a 1080
        // px wide screen gives 1080 / 5.5 ≈ 196 px per tab, converted to dp. Five or fewer tabs
        // share the width equally.
        if (num > 5) {
            val widthPx: Int = ScreenUtil.getScreenSize(this)[0]
            tabLayout.setTabSpaceEqual(false)
            tabLayout.setTabPadding(0f)
            tabLayout.setTabWidth(DensityUtils.pxToDp(widthPx / 5.5f).toFloat())
        } else { //不超5个均分
            tabLayout.setTabSpaceEqual(true)
        }
    }

    override fun onSendGift(giftInfo: GiftInfo, giftDialogSource: String) {
        // A send from the gift dialog moves the pager from page 0 to page 1 before posting the
        // gift with true.
        if (vp_publisher.currentItem == 0) {
            vp_publisher.currentItem = 1
        }
        EventBus.getDefault().post(ShowGiftDialogEvent(giftInfo, true))
    }

    fun isFromLiveRoom(): Boolean = CommonType.isFromLiveRoom(newType)

    private fun bindGiftTrack(liveRoomInfo: TeacherLiveRoomInfo) {
        // The track view shares the presenter's giftEvents list, and the presenter then subscribes
        // to the room and period.
        gift_live_text_track_view.linkedListMessage = presenter.giftEvents
        presenter.subscribeLiveRoom(liveRoomInfo.roomNo, liveRoomInfo.periodBean.periodNo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it applies to the inflated layout. Extras are
        // read before initView, because initView passes authorId to the assistant banner.
        setTheme(SilverR.style.LivingText)
        super.onCreate(savedInstanceState)
        setContentView(SilverR.layout.activity_publisher_home_new)
        readIntentExtras()
        initView()
        initData()
    }

    private fun readIntentExtras() {
        authorId = intent.getStringExtra("author_id")
        sourceType = intent.getStringExtra("source_type")
        newType = intent.getStringExtra("new_type")
        source = intent.getStringExtra("source")
        // fromWelfareCenter is read here, though none of the starters above put it.
        welfareSource = intent.getStringExtra("fromWelfareCenter")
        enterTime = System.currentTimeMillis()
    }

    fun initData() {
        resumeNeeded = false
        loadPublisherData()
        presenter.subscribeLivingStatus()
    }

    private fun loadPublisherData() {
        // Also serves as the retry for the error and empty states. An empty source type becomes
        // "other". Without an author id, it falls back to the songInfo extra's artistId and treats
        // the entry as audio. With neither, it shows a toast and finishes.
        if (TextUtils.isEmpty(sourceType)) {
            sourceType = "other"
        }
        if (!TextUtils.isEmpty(authorId)) {
            presenter.loadPublisherDetail(authorId, false)
            presenter.loadTeacherStatus(authorId ?: "")
        } else {
            songInfo = intent.getParcelableExtra("songInfo")
            if (songInfo != null) {
                if (!TextUtils.isEmpty(songInfo?.artistId)) {
                    authorId = songInfo?.artistId
                    sourceType = "audio"
                    presenter.loadPublisherDetail(authorId, false)
                    presenter.loadTeacherStatus(authorId ?: "")
                } else {
                    ToastUtil.showToast("未获取到老师信息")
                    finish()
                }
            } else {
                ToastUtil.showToast("未获取到老师信息")
                finish()
            }
        }
        if ("audio" == sourceType || "view_point" == sourceType) {
            reportEnterPage(sourceType!!)
            if (teacherLiveRoomInfo != null) {
                reportEnterBroadcast(sourceType!!)
            }
        }
    }

    fun initView() {
        // Registering here pairs with the unregister in onDestroy; every @Subscribe handler
        // depends on it.
        EventBusHelper.register(this)
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setStatusBarMode(false, true, this)
        iv_back.setOnClickListener {
            onBackClick(it)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        updateAppBarState()
        // Error and empty taps both show loading again and rerun the whole publisher load.
        progressContent.setProgressItemClickListener(object : ProgressContent.ProgressItemClickListener {
            override fun onErrorClick() {
                progressContent.showLoading()
                loadPublisherData()
            }

            override fun onEmptyClick() {
                progressContent.showLoading()
                loadPublisherData()
            }
        })
        progressContent.showLoading()
        banner_close_image.setOnClickListener {
            onBannerCloseClick(it)
        }
        banner_title_text.setOnClickListener {
            onTelreZaClick(it)
        }
        contactAssistantView.loadBanner(authorId ?: "", "", "teacher_page")
    }

    override fun onPause() {
        super.onPause()
        // Resets the chest and marks that the next resume must reload the box code.
        resumeNeeded = true
        chest_view.reset()
        contactAssistantView?.onUserInvisible()
    }

    override fun onResume() {
        super.onResume()
        if (resumeNeeded) {
            presenter.loadBoxCode()
        }
        contactAssistantView?.onUserVisible()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles the return from the overlay settings page opened by
        // checkOverlayPermissionGranted. Playback starts only if permission is now granted and a
        // room is known, using the last emitted videoUrl.
        if (requestCode == 1000 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(this)) {
            val room = liveRoom
            if (room != null) {
                applyFloatWindowSize(room)
                FloatLiveRoomManager.instance1?.startPlay(
                    this,
                    videoUrl,
                    author?.logo,
                    room
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
        liveSubscription?.unSubscribe()
        roomVideoSubscription?.unsubscribe()
        // lastAuthor is set only on the first successful load, so no exit event is sent if the
        // detail never loaded.
        reportExitPage(lastAuthor)
    }

    private fun createVideoUrlObservable(video: NewRoomVideo?): Observable<String?>? {
        // When the room is on Baijiayun and its living URL equals the configured baijiayunZhibo
        // value, the URL is resolved remotely to an m3u8 URL and delivered on the main thread.
        // Otherwise a non-empty living URL is emitted directly, and failing that getPlayingURL. A
        // null or empty result is dropped by the empty check in subscribeVideoUrl.
        val url = video?.livingUrl() ?: ""
        if (video != null) {
            val config = video.config
            if (config != null && config.isBaijiayun() && url == config.baijiayunZhibo) {
                return HttpApiFactory.getNewVideoApi().queryBaijiayunLiveURL(url)
                    .map { result -> result.data.m3u8_url }
                    .observeOn(AndroidSchedulers.mainThread())
            }
        }
        if (!TextUtils.isEmpty(url)) {
            return Observable.just(url)
        }
        return Observable.just(video?.getPlayingURL())
    }

    private fun reportEnterPublisher(author: RecommendAuthor) {
        // Skipped without a source or an author id.
        if (source == null || source!!.isEmpty()) {
            return
        }
        val authorId = author.id
        if (authorId == null) {
            return
        }
        SensorsBaseEvent.onEvent(
            "enter_publisherpage",
            "source",
            source,
            "publisher_id",
            authorId,
            "publisher_name",
            author.name
        )
    }

    private fun reportEnterPage(source: String) {
        if (source == "audio" || source == "view_point") {
            return
        }
        // Sends the publisher id with the given source, except for audio and view_point, which
        // return early.
        SensorsBaseEvent.onEvent("enter_publisher_page", "publisher_id", authorId, "enter_source", source)
    }

    private fun reportExitPage(author: RecommendAuthor?) {
        if (source == null || source!!.isEmpty()) return
        if (author == null) return
        val authorId = author.id
        if (authorId == null) return
        // staytime is in whole seconds: 95,400 ms since entry gives "95".
        SensorsBaseEvent.onEvent(
            "exit_publisherpage",
            "staytime",
            ((System.currentTimeMillis() - enterTime) / 1000).toString(),
            "source",
            source,
            "publisher_id",
            authorId,
            "publisher_name",
            author.name
        )
    }

    private fun reportTabClick(sensorTitle: String?) {
        SensorsBaseEvent.onEvent(
            "click_publisher_tab",
            "publisher_id",
            authorId,
            "title",
            sensorTitle
        )
    }

    private fun reportEnterBroadcast(source: String) {
        if (source == "audio" || source == "view_point") {
            return
        }
        SensorsBaseEvent.onEvent(
            "enter_broadcast",
            "publisher_id",
            authorId,
            "room_id",
            teacherLiveRoomInfo?.roomNo,
            "enter_source",
            source
        )
    }

    private fun reportGainBox(count: Int) {
        val event = GainBoxEvent()
        event.code = boxId ?: ""
        // Only pager index 0 counts as tab_zhibo; any other index is reported as tab_hudong.
        // number is the count for logged-in users and "0" otherwise.
        event.source = if (vp_publisher.currentItem == 0) "tab_zhibo" else "tab_hudong"
        event.publisherId = authorId ?: ""
        event.roomId = teacherLiveRoomInfo?.roomNo ?: ""
        event.number = if (UserHelper.getInstance().user.isLogin()) "$count" else "0"
        gainBoxEvent(event)
    }

    override fun showLiveStatus(info: LiveStatusInfo) {
        // Pushed statuses are dropped until living info exists, then applied on the UI thread.
        if (videoLivingInfo == null) {
            return
        }
        runOnUiThread { onLiveStatusUpdate(info) }
    }

    override fun showTeacherAndAssistant(teacherAndAssistantResult: TeacherAndAssistantReault) {
        val teacherTypes = arrayListOf<LiveRoomTeacher>()
        // teachers must be non-null. For one teacher and two assistants: [T] becomes [A0 typed 2,
        // T], then A1 typed 3 goes in at min(2, 2) = 2, giving [A0, T, A1]. With no teacher, [A0]
        // takes A1 at index 1. A single assistant is just appended as type 3.
        if (teacherAndAssistantResult.data?.teachers!!.isNotEmpty()) {
            teacherTypes.add(buildTeacher(teacherAndAssistantResult, 1, 0))
        }

        if (teacherAndAssistantResult.data?.assistants != null && teacherAndAssistantResult.data?.assistants?.size == 1) {
            for (i in teacherAndAssistantResult.data?.assistants!!.indices) {
                teacherTypes.add(buildTeacher(teacherAndAssistantResult, 3, i))
            }
        } else if ((teacherAndAssistantResult.data?.assistants?.size ?: 0) >= 2) {
            teacherTypes.add(0, buildTeacher(teacherAndAssistantResult, 2, 0))
            teacherTypes.add(minOf(2, teacherTypes.size), buildTeacher(teacherAndAssistantResult, 3, 1))
        }
        teachers = teacherTypes
    }

    private fun buildTeacher(
        teacherAndAssistantResult: TeacherAndAssistantReault,
        type: Int,
        pos: Int
    ): LiveRoomTeacher {
        // Type 1 reads from teachers, and any other type from assistants, at pos; the type becomes
        // the id so the dialog can tell roles apart.
        val tearch = LiveRoomTeacher(0, "", "", "", "", "", "", "")
        if (type == 1) {
            tearch.photoUrl = teacherAndAssistantResult.data?.teachers!![pos].photoUrl
            tearch.teacherName = teacherAndAssistantResult.data?.teachers!![pos].teacherName
        } else {
            tearch.photoUrl = teacherAndAssistantResult.data?.assistants!![pos].photoUrl
            tearch.teacherName = teacherAndAssistantResult.data?.assistants!![pos].teacherName
        }
        tearch.id = type.toLong()
        return tearch
    }

    private fun openLiveRoom(roomNo: String, periodNo: String) {
        // Text living switches to the interactive tab, and video living opens the live room
        // activity. Anything else, including no living info, does nothing.
        if (videoLivingInfo?.isText() == true) {
            selectInteractiveTab()
        } else if (videoLivingInfo?.isVideo() == true) {
            startActivity(PopularLiveRoomActivity.newIntent(this, "publisher_touxiang", roomNo, periodNo, 0))
        }
    }

    fun getBannerLinkType(bannerData: BannerData): Int {
        // OFFICIAL_ACCOUNT_NOTIFY guides start as 3 and others as 1. A link starting with "ytx"
        // overrides that: 2 if it contains "miniprogram", else 0. So "ytx…miniprogram…" gives 2,
        // and a plain web link on an ordinary guide stays 1.
        var bannerType = if (bannerData.guideType == GuideType.OFFICIAL_ACCOUNT_NOTIFY.guideType) {
            3
        } else {
            1
        }
        if (!TextUtils.isEmpty(bannerData.link)) {
            if (bannerData.link.startsWith("ytx")) {
                bannerType = if (bannerData.link.contains("miniprogram")) {
                    2
                } else {
                    0
                }
            }
        }
        return bannerType
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On finger up, unless a child disallowed it, asks the CommentsFragment on the hudong page
        // to hide its keyboard when the touch is above it. When that happens, the up event is
        // dropped by returning false without normal dispatch.
        if (ev.action == MotionEvent.ACTION_UP && !disallowTouch) {
            pagerAdapter?.let {
                val index = it.findHudongIndex()
                if (index >= 0) {
                    val fragment = it.instantiateItem(vp_publisher, index)
                    if (fragment is CommentsFragment &&
                        fragment.hideKeyboardIfTouchedAbove(ev.rawY)
                    ) {
                        return false
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun handleBack() {
        // In landscape, back posts ExitFullScreenEvent to leave full screen instead of closing the
        // page.
        if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            EventBus.getDefault().post(ExitFullScreenEvent())
        } else {
            super.handleBack()
        }
    }
}
