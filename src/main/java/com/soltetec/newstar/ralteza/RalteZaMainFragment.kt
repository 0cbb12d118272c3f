/*
 * Runs one live-room screen: the top container holds a player, a reservation page or a finished
 * page, chosen from the current room's status, and a tab pager below holds the program list, the
 * chat and an optional notice. The presenter loads data and calls back through the RalteZaView
 * methods, while LiveEventBus and EventBus events from child pages come back in through
 * observeLiveEvents and the @Subscribe methods. Whenever a new room arrives, loadRoom replaces
 * ralteZa and must be followed by refreshPlayerView and updateFullChatList so the player and the
 * full-screen chat match the new status. isFullScreen and selectedTabIndex together decide which
 * banner float view shows.
 */
package com.soltetec.newstar.ralteza

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.PowerManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.soltetec.newstar.base.widget.BigLiveDragFloatView
import com.soltetec.newstar.ralteza.data.BigLiveInfoBean
import com.soltetec.newstar.ralteza.data.RalteZa
import com.soltetec.newstar.ralteza.data.RequestInteractiveMessage
import com.soltetec.newstar.ralteza.data.bigStatusToSensorStatus
import com.soltetec.newstar.ralteza.interactive.InteractiveFragment
import com.soltetec.newstar.ralteza.interactive.LiveCompleteFragment
import com.soltetec.newstar.ralteza.interactive.LiveRoomReserveFragment
import com.soltetec.newstar.ralteza.interactive.ProgramManiFragment
import com.soltetec.newstar.ralteza.notice.NoticeFragment
import com.soltetec.newstar.ralteza.utils.ChatListMode
import com.soltetec.newstar.ralteza.utils.DisplayMode
import com.soltetec.newstar.liveroom.BaseLiveRoomFragment
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainGiftPackageFragment
import com.soltetec.newstar.liveroom.livemain.LiveRoomMainTeacherInfoDialogFragment
import com.soltetec.newstar.liveroom.support.widget.LivePlayerView
import com.soltetec.newstar.liveroom.support.widget.TreasureChestView
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.GiftInfo
import com.sina.ggt.httpprovider.data.NewLiveComment
import com.sina.ggt.httpprovider.data.PushInfo
import com.sina.ggt.httpprovider.data.RecommendAuthor
import com.sina.ggt.httpprovider.data.RedEnvelope
import com.sina.ggt.httpprovider.data.gift.Gift
import com.sina.ggt.sensorsdata.GainBoxEvent
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickBigLivingShareEvent
import com.sina.ggt.sensorsdata.clickFollowEvent
import com.sina.ggt.sensorsdata.enterBigLivingPageEvent
import com.sina.ggt.sensorsdata.exitBigLivingPageEvent
import com.sina.ggt.sensorsdata.gainBoxEvent
import com.sina.ggt.sensorsdata.openMyPrice
import com.sina.ggt.sensorsdata.openRedEnvelope
import com.sina.ggt.sensorsdata.trackBannerClick
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.fragment_big_live_room_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ralteza.presenter.AuthorListener
import app.ralteza.presenter.RalteZaPresenter
import app.ralteza.presenter.RalteZaView
import app.ralteza.presenter.RecommendAuthorLiveData
import app.live5.AuthorCallback
import app.live5.RoomActionListener
import app.live5.TeacherInfoDelegate
import interaction.InteractiveListener
import app.speed.FloatLiveRoomManager
import app.speed.GiftDialog
import clearscreen.ClearScreenHelper
import clearscreen.ClearScreenListener
import delegate.argument
import app.dialog4.ClockInDialog
import pager.FragmentsPagerAdapter
import app.login.LoginHelper
import app.router.AppServiceRouter
import app.router.AppHelper
import app.live.LiveStayTimeStore
import liveutil.UserHelper
import app.live.ViewShakeAnimator
import app.util.DateFormatter
import app.util.ScreenUtil
import app.util.ToastUtil
import ext.dp2px
import ext.gone
import app.ext.DeviceOrientationUtils
import app.ext.parseIntOrZero
import app.ext.setDebouncedClick
import app.ext.setVisibleWhen
import ext.visible
import app.referer.RefererGlideUrlFactory
import config.EnvConfig
import talsaren.tracking.trackTabClick
import app.live3.isPortraitFull
import app.banner3.BannerPosition
import common.BooleanHolder
import common.LiveCommentHolder
import mvp.ShareEvent
import common.TextCountHolder
import app.theme.ThemeConfig
import com.flyco.tablayout.listener.OnTabSelectListener
import com.nortevio.ytxemotionkeyboard.EmotionTextInputDelegate

/**
 * 大直播房间主页面
 */
class RalteZaMainFragment : BaseLiveRoomFragment<RalteZaPresenter>(), RalteZaView, AuthorCallback,
    TeacherInfoDelegate.AuthorInfoListener, InteractiveListener, View.OnClickListener,
    LiveRoomMainGiftPackageFragment.SendGiftListener, GiftDialog.SendGiftListener,
    TreasureChestView.ReceiveListener, RoomActionListener, AuthorListener {

    /**
     * Current room; loadRoom overwrites it, and every status check here (isLiving, isPeriod,
     * isComplete) reads whichever room was loaded last.
     */
    private var ralteZa: RalteZa by argument()
    /**
     * Entry source, passed to the video fragment and mapped in recordEnterEvent.
     */
    private var source: String by argument()
    private var bigLiveInfoBean: BigLiveInfoBean by argument()
    /**
     * Uses activity!!, so the first access must happen while attached; onViewCreated is the first
     * place that touches it.
     */
    private val roomHelper by lazy { TeacherInfoDelegate(activity!!, this, this) }
    private val contextHelper by lazy {
        ClockInDialog(context!!)
    }
    private var redEnvelope: RedEnvelope? = null
    /**
     * Pager position, changed only by the pager's onPageSelected; 1 is the chat tab, which
     * updateFloatViewVisibility checks.
     */
    private var selectedTabIndex = 0
    /**
     * Built on first access in setupViewPager; building it runs getInteractiveFragments, which
     * fills fragments, interactiveFragment and emotionDelegate.
     */
    private val pagerAdapter by lazy { FragmentsPagerAdapter(childFragmentManager, getInteractiveFragments()) }
    /**
     * Disposed in onDestroy.
     */
    private var interactiveDisposable: Disposable? = null
    /**
     * Set by showRecommendAuthor; supplies publisherId for box events and is patched in place by
     * showAuthorInfo.
     */
    private var recommendAuthor: RecommendAuthor? = null
    /**
     * Taken from the chat tab's fragment; hideEmotionKeyboard and onHandleBack use it to close the
     * keyboard first.
     */
    private var emotionDelegate: EmotionTextInputDelegate? = null
    /**
     * refreshPlayerView sets this to the new player for living or period rooms and clears it for
     * reservation or complete rooms; a null value makes finishOrClosePlayer finish the activity.
     */
    private var superVideoPlayFragment: SuperVideoPlayFragment? = null
    var interactiveFragment: InteractiveFragment? = null
        private set
    /**
     * The PORTRAIT_FULL chat overlay; updateFullChatList creates it once and reuses it across room
     * changes.
     */
    var fullChatListFragment: InteractiveFragment? = null
        private set
    /**
     * Created on the first showGuideHelper call and reused after that.
     */
    private var clearScreenHelper: ClearScreenHelper? = null
    /**
     * Set in recordEnterEvent; onDestroy subtracts it to get the stay time.
     */
    private var enterTime: Long = 0
    /**
     * Mirrors the last BooleanHolder login event; showRecommendAuthor refreshes the teacher dialog
     * only when it is true.
     */
    private var isLogin = false
    private var hasOpenedEnvelope = false
    /**
     * Banner float views added to cl_root at runtime; removeFloatViews detaches both and nulls
     * them.
     */
    private var flFloatViewTop: BigLiveDragFloatView? = null
    private var flFloatViewBottom: BigLiveDragFloatView? = null
    private var isFullScreen = false
    /**
     * A plain field, not an argument, so a fragment the system rebuilds without newInstance sees
     * null here and picks its tab from the live status.
     */
    private var tabName: String? = null
    private var boxCode: String = ""


    companion object {
        /**
         * Stores source, room and info bean through the argument delegates, and keeps tabName only
         * on this instance.
         */
        fun newInstance(
            source: String,
            ralteZa: RalteZa,
            bigLiveInfoBean: BigLiveInfoBean,
            tabName: String?
        ): RalteZaMainFragment {
            return RalteZaMainFragment().apply {
                this.source = source
                this.ralteZa = ralteZa
                this.bigLiveInfoBean = bigLiveInfoBean
                this.tabName = tabName
            }
        }
    }

    /**
     * Backing list for pagerAdapter; its order (program, chat, optional notice) must match
     * tabTitles, and its size sets offscreenPageLimit.
     */
    private val fragments = mutableListOf<Fragment>()

    /**
     * Examples: tabName "tab_program" gives 0; "tab_interactive" or any other string gives 1; null
     * with a living room gives 1, and null with any other status gives 0.
     */
    private fun getDefaultTabIndex(): Int {
        return tabName?.run {
            // 指定tab时按tab决定，未指定按照直播状态决定
            when (this) {
                "tab_program" -> 0
                "tab_interactive" -> 1
                else -> 1
            }
        } ?: if (ralteZa.isLiving()) 1 else 0
    }

    override fun createPresenter(): RalteZaPresenter {
        return RalteZaPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_big_live_room_main, viewGroup, false)
    }

    /**
     * Used only after the envelope has been opened, to show the prize login page.
     */
    private fun gotoLogin() {
        AppServiceRouter.getAppService().openLoginPage(requireActivity(), "other")
    }


    /**
     * Reports the box event with number 0 before asking for login.
     */
    override fun onLoginRequired() {
        sendGainBoxEvent(0)
        requireLogin()
    }

    override fun onReceivableShown() {

    }

    override fun onReceivableShownAgain() {

    }


    /**
     * setupViewPager appends the notice title under the same isOpenNotice check that
     * getInteractiveFragments uses to add the NoticeFragment, so titles and pages stay the same
     * length.
     */
    private val tabTitles = mutableListOf("节目单", "互动")

    /**
     * Order matters: events are observed and the enter time is recorded before the player, pager
     * and chat are built from the argument room. loadRoom then hands that room to the presenter,
     * and the message subscription uses today's formatted date with the program id.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        EventBus.getDefault().register(this)
        roomHelper.bindToFragment(this, fl_teacher_info)
        observeLiveEvents()
        recordEnterEvent()
        refreshPlayerView()
        setupViewPager()
        updateFullChatList()
        loadRoom(ralteZa)
        // A missing programId is passed as an empty string.
        val programId = ralteZa.programId ?: ""
        presenter.subscribeRoomMessages(DateFormatter.formatDate(System.currentTimeMillis()), programId)
    }

    /**
     * Prompts for login every time the page is shown.
     */
    override fun onPageShown() {
        requireLogin()
    }

    override fun onPageHidden() {
    }

    /**
     * Exit tracking runs only for rooms with newLiveRoom; the stay time uses integer division, so
     * 95,400 ms is reported as 95 seconds.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (ralteZa.newLiveRoom != null) {
            val stayTimeMs = System.currentTimeMillis() - enterTime
            exitBigLivingPageEvent(stayTimeMs / 1000)
        }
        ViewShakeAnimator.reset()
        img_hot_envelope?.animation?.cancel()
        interactiveDisposable?.dispose()
    }

    /**
     * Does nothing before the chat fragment exists or when its keyboard is already hidden.
     */
    private fun hideEmotionKeyboard() {
        val delegate = emotionDelegate
        if (delegate != null && delegate.isKeyboardShown) {
            delegate.hideKeyboard()
        }
    }

    /**
     * Called from both onShow and onDismiss. Every call turns on clearing; the first call also
     * builds the helper with the overlay views it hides on a clear gesture.
     */
    private fun showGuideHelper() {
        cl_root.setEnableClear(true)
        clearScreenHelper?.apply {
            flFloatViewBottom?.let { addSideView(it) }
            // This return leaves showGuideHelper itself, not just the apply block, so later calls
            // only re-add the bottom float view and skip the setup below.
            return
        }
        // Living-room data is initialised only once, on the first full-screen entry.
        if (ralteZa.isLiving())
            presenter.initLivingData()
        val clearScreenHelper = ClearScreenHelper(context, cl_root)
        clearScreenHelper.addSideView(
            fl_teacher_info,
            fl_guide,
            img_hot_envelope,
            svg_gift,
            chest_view,
            gift_track,
            fl_full_chat_list,
            iv_right_share
        )
        // The bottom float view joins the helper only if it exists when this runs.
        flFloatViewBottom?.let { clearScreenHelper.addSideView(it) }
        clearScreenHelper.setClearListener(object : ClearScreenListener {
            // On the first clear, the guide overlay is taken out of the helper so a recovery does
            // not show it again, and the ad flag is set when LiveStayTimeStore allows it.
            override fun onCleared() {
                fl_guide?.apply {
                    if (visibility == View.VISIBLE) {
                        clearScreenHelper.removeSideView(fl_guide)
                        visibility = View.GONE
                        if (context != null && LiveStayTimeStore.shouldShowAd()) {
                            LiveStayTimeStore.isShowAd = true
                        }
                    }
                }
            }

            override fun onRecovered() {
            }
        })
        this.clearScreenHelper = clearScreenHelper
    }

    /**
     * The follow click is tracked before the login check, so logged-out taps are tracked too; an
     * author who is already followed is not sent to concernAuthor again.
     */
    override fun onAuthorLoaded(author: RecommendAuthor) {
        clickFollowEvent("add_follow", "talsaren_fullscreen")
        if (!AppHelper.isLogin) {
            requireLogin()
            return
        }
        if (!author.concern()) presenter.concernAuthor(author.id)
    }

    /**
     * Acts only for calls from full screen, opening the teacher dialog with an entry direction
     * that depends on whether the activity is landscape.
     */
    override fun setConcernState(author: RecommendAuthor, isFromFullScreen: Boolean) {
        if (!isFromFullScreen) return
        activity?.let {
            LiveRoomMainTeacherInfoDialogFragment.showWithEnterDirection(
                it.supportFragmentManager,
                author,
                this,
                isFromFullScreen,
                activity?.let { DeviceOrientationUtils.isLandscape(it) } ?: false
            )
        }
    }

    override fun onFullScreenChanged(isFullscreen: Boolean) {
    }

    /**
     * Only the hot-envelope image, registered in refreshPlayerView, is handled; any other view
     * does nothing.
     */
    override fun onClick(v: View?) {
        if (v == img_hot_envelope) {
            if (!hasOpenedEnvelope) {
                // With no argument this resolves to the imported tracking function, not the member
                // openRedEnvelope(RedEnvelope) below.
                openRedEnvelope()
                redEnvelope?.let {
                    openRedEnvelope(it)
                }
            } else {
                // After the envelope is opened, a tap tracks the prize view and opens the login
                // page.
                openMyPrice()
                gotoLogin()
            }
        }
    }

    @Subscribe
    fun onConcernChangedEvent(event: TextCountHolder) {
        // A room without newLiveRoom has no author to reload.
        val roomId = ralteZa.newLiveRoom?.roomId ?: return
        presenter.loadRoomAuthor(roomId)
    }

    /**
     * The keyboard is closed first because the layout changes below. Landscape goes full screen,
     * hides the tabs and shows the teacher bar over a full-height player; portrait clears the
     * flag, uses the white status bar and hides the teacher bar. The final height update applies
     * MATCH_PARENT in landscape and WRAP_CONTENT in portrait.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        hideEmotionKeyboard()
        activity?.let { activity ->
            var theme: ThemeConfig.ThemeMode = ThemeConfig.ThemeMode.NORMAL
            if (DeviceOrientationUtils.isLandscape(activity)) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                ll_content.gone()
                fl_teacher_info.visible()
                roomHelper.dismissPopup()
                fl_live_container.updateLayoutParams<RelativeLayout.LayoutParams> {
                    height = RelativeLayout.LayoutParams.MATCH_PARENT
                }
            } else {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                theme = ThemeConfig.ThemeMode.WHITE
                fl_teacher_info.gone()
                ll_content.visible()
            }
            // Assumes the host is RalteZaActivity; any other host throws ClassCastException
            // here.
            val ralteZaActivity = activity as RalteZaActivity
            ralteZaActivity.setStatusBarTheme(theme)
            // Resets the teacher helper and the gift tracks so animations from the old orientation
            // don't carry over.
            stopGiftTrack()
            fl_live_container.updateLayoutParams<RelativeLayout.LayoutParams> {
                height = if (DeviceOrientationUtils.isLandscape(activity)) RelativeLayout.LayoutParams.MATCH_PARENT else RelativeLayout.LayoutParams.WRAP_CONTENT
            }
        }
    }

    fun stopGiftTrack() {
        roomHelper.reset()
        gift_track.resetTracks()
    }

    /**
     * The share icon shows only for living rooms, and only when fullScreen is true or the player
     * is in portrait-full mode. For example, a living room with fullScreen false in window mode
     * hides it. The click handler is set again each time the icon is shown.
     */
    private fun updateShareButton(fullScreen: Boolean) {
        if (ralteZa.isLiving()) {
            if (!fullScreen && !(superVideoPlayFragment?.screenMode).isPortraitFull()) {
                iv_right_share.gone()
                return
            }
            iv_right_share.visible()
            iv_right_share.setDebouncedClick {
                shareLiveRoom()
            }
        } else {
            iv_right_share.gone()
        }
    }

    /**
     * Shows the guide overlay only for a living newLiveRoom; the empty click listener makes the
     * overlay clickable, so taps on it don't reach the views beneath.
     */
    override fun refreshMessages() {
        val newLiveRoom = ralteZa.newLiveRoom
        if (newLiveRoom == null || !newLiveRoom.isLiving) {
            return
        }
        fl_guide.visibility = View.VISIBLE
        fl_guide.setOnClickListener {
        }
    }

    /**
     * The "talsaren_playbill" source is reported as "talsaren_main_card"; every other source is
     * reported unchanged.
     */
    private fun recordEnterEvent() {
        enterTime = System.currentTimeMillis()
        val refer = if (source == "talsaren_playbill")
            "talsaren_main_card"
        else
            source
        enterBigLivingPageEvent(refer, ralteZa.programStatus.bigStatusToSensorStatus())
    }

    override fun showSystemNotice(message: String) {
        // 系统公告
        LiveEventBus.get("interactive_system_announcement", String::class.java).post(message)
    }

    /**
     * Only the first banner is shown and opened; a null or empty list hides the view.
     */
    override fun showBannerList(bannerList: List<BannerData>?) {
        if (!bannerList.isNullOrEmpty() && bannerAdView != null) {
            bannerAdView.visible()
            Glide.with(this).load(RefererGlideUrlFactory.createRefererUrl(bannerList.firstOrNull()?.imageUrl))
                .into(bannerAdView)
            bannerAdView.setOnClickListener {
                // Tracked at position 0, matching the single banner shown.
                trackBannerClick(bannerList.first(), "talsaren_ad_banner", 0)
                AppServiceRouter.getAppService().openBanner(
                    bannerList.firstOrNull(),
                    requireContext(),
                    "other"
                )
            }
            return
        }
        bannerAdView.gone()
    }

    /**
     * Builds both float views from the same banner. Because the top view needs !isFullScreen and
     * the bottom view needs isFullScreen, at most one of them is visible at a time.
     */
    override fun showBanner(banner: BannerData) {
        showTopFloatView(banner)
        showBottomFloatView(banner)
    }

    /**
     * Example: on the program tab (0) outside full screen, neither float view shows; switching to
     * tab 1 shows the top view.
     */
    private fun updateFloatViewVisibility() {
        // 顶部浮窗只在互动页且非全屏时显示，底部浮窗只在全屏时显示
        flFloatViewTop?.setVisibleWhen(selectedTabIndex == 1 && !isFullScreen)
        flFloatViewBottom?.setVisibleWhen(isFullScreen)
    }

    /**
     * Adds a 60dp square image to cl_root at the bottom right, 100dp above the bottom and 10dp
     * from the right edge; it returns early if the fragment is detached.
     */
    fun showTopFloatView(banner: BannerData) {
        if (isDetached) return
        val landLayout: RelativeLayout = cl_root
        flFloatViewTop = BigLiveDragFloatView(requireContext())
        val size = ScreenUtil.dpToPx(requireContext(), 60f)
        val params = RelativeLayout.LayoutParams(size, size)
        flFloatViewTop!!.run {
            loadFloatImage(banner, this)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.bottomMargin = dp2px(100)
        params.rightMargin = dp2px(10)
        landLayout.addView(flFloatViewTop, params)
        flFloatViewTop?.setOnClickListener {
            trackBannerClick(banner, "talsaren_ad_floatingicon", 0)
            AppServiceRouter.getAppService().openBanner(
                banner,
                requireContext(),
                BannerPosition.BANNER_LIVING_VIDEO_GJ.value
            )
        }
        // Applies the current tab and full-screen state right away, so a new view does not stay
        // visible on the wrong page.
        updateFloatViewVisibility()
    }

    /**
     * Uses the same geometry and click handling as the top view; it reaches the clear-screen
     * helper only through showGuideHelper.
     */
    fun showBottomFloatView(banner: BannerData) {
        if (isDetached) return
        val landLayout: RelativeLayout = cl_root
        flFloatViewBottom = BigLiveDragFloatView(requireContext())
        val size = ScreenUtil.dpToPx(requireContext(), 60f)
        val params = RelativeLayout.LayoutParams(size, size)
        flFloatViewBottom!!.run {
            loadFloatImage(banner, this)
            scaleType = ImageView.ScaleType.FIT_XY
        }
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        params.bottomMargin = dp2px(100)
        params.rightMargin = dp2px(10)
        landLayout.addView(flFloatViewBottom, params)
        flFloatViewBottom?.setOnClickListener {
            trackBannerClick(banner, "talsaren_ad_floatingicon", 0)
            AppServiceRouter.getAppService().openBanner(
                banner,
                requireContext(),
                BannerPosition.BANNER_LIVING_VIDEO_GJ.value
            )
        }
        updateFloatViewVisibility()
    }

    /**
     * loadRoom calls this, so each new room starts without float views until showBanner runs
     * again.
     */
    fun removeFloatViews() {
        cl_root.removeView(flFloatViewTop)
        cl_root.removeView(flFloatViewBottom)

        flFloatViewTop = null
        flFloatViewBottom = null
    }

    /**
     * Null and "" are ignored, but whitespace-only text such as "  " is still sent, because the
     * check is isNullOrEmpty, not isNullOrBlank.
     */
    override fun onSendComment(comment: String?) {
        if (!comment.isNullOrEmpty()) {
            presenter.sendComment(requireContext(), comment)
        }
    }

    override fun addLocalComment(liveBean: NewLiveComment) {
    }

    /**
     * The period check reads the current room, not the incoming one: a replay only forwards the
     * update to the player through "big_video_mqtt_refresh". Otherwise a completed room is
     * reported to the player, the update is broadcast, and the room, player and full chat are
     * rebuilt with data reload on.
     */
    override fun updateLiveRoom(bigLive: RalteZa) {
        if (ralteZa.isPeriod()) {
            LiveEventBus.get<Any>("big_video_mqtt_refresh").post(bigLive)
            return
        }

        if (bigLive.isComplete()) {
            superVideoPlayFragment?.onLiveComplete()
        }
        LiveEventBus.get<Any>("big_video_mqtt_update").post(bigLive)
        loadRoom(bigLive, true)
        refreshPlayerView()
        updateFullChatList()
    }

    override fun onPortraitGiftSent(gift: Gift) {
    }

    override fun onLandscapeGiftSent(gift: Gift) {
    }

    override fun onSendGift(giftInfo: GiftInfo, source: String) {
    }

    /**
     * The chest and the popup are always reset; when the screen is off this returns before pausing
     * the player.
     */
    @Suppress("DEPRECATION")
    override fun onUserInvisible() {
        super.onUserInvisible()
        chest_view.reset()
        roomHelper.dismissPopup()
        val powerManager = activity?.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!powerManager.isScreenOn) {
            return
        }
        superVideoPlayFragment?.pausePlayer()
    }

    /**
     * Full-screen entry: sets the flag, enables clearing while playing and shows the share icon.
     */
    override fun onShow() {
        isFullScreen = true
        showGuideHelper()
        setClearEnabled(true, true)
        updateFloatViewVisibility()
        updateShareButton(true)
        hideEmotionKeyboard()
    }

    /**
     * Also shows the teacher bar, hides the share icon and stops the full chat list's timer.
     */
    override fun onDismiss() {
        isFullScreen = true
        showGuideHelper()
        setClearEnabled(true, true)
        updateFloatViewVisibility()
        fl_teacher_info?.visible()
        hideEmotionKeyboard()
        updateShareButton(false)
        fullChatListFragment?.cancelTimer()
    }

    /**
     * Passing false for both arguments makes setClearEnabled turn clearing off whatever the room
     * status is.
     */
    override fun onScreenRestored() {
        restorePortraitLayout()
        setClearEnabled(false, false)
        updateFloatViewVisibility()
    }

    override fun onBoxClicked(sort: Int) {
        sendGainBoxEvent(sort)
    }

    override fun onBoxReady(sort: Int) {
    }

    /**
     * The sort number is reported only for logged-in users. For example, sort 3 gives "3" when
     * logged in and "0" when logged out; a missing author or room gives empty ids.
     */
    private fun sendGainBoxEvent(number: Int) {
        val event = GainBoxEvent()
        event.code = boxCode
        event.source = "broadcast_video"
        event.publisherId = recommendAuthor?.id ?: ""
        event.roomId = ralteZa.newLiveRoom?.roomId ?: ""
        event.number = if (AppHelper.isLogin) number.toString() else "0"
        gainBoxEvent(event)
    }

    /**
     * Stores the author and posts it to RecommendAuthorLiveData for other observers. The teacher
     * bar is bound only when the room has newLiveRoom, and the open teacher dialog is refreshed
     * only when isLogin is true.
     */
    override fun showRecommendAuthor(author: RecommendAuthor) {
        recommendAuthor = author
        RecommendAuthorLiveData.author.postValue(author)
        ralteZa.newLiveRoom?.apply {
            roomHelper.bindData(
                recommendAuthor!!,
                this
            )
            roomHelper.refreshLiveStatus(
                onlineUser,
                roomType
            )
        }
        if (isLogin) {
            activity?.let {
                LiveRoomMainTeacherInfoDialogFragment.updateAuthor(it.supportFragmentManager, recommendAuthor!!)
            }
        }
    }

    /**
     * Runs on the UI thread because the count may arrive from another thread; the room type comes
     * from the current room.
     */
    override fun updateOnlineCount(onlineCount: Long) {
        activity?.runOnUiThread {
            roomHelper.refreshLiveStatus(
                onlineCount,
                ralteZa.newLiveRoom?.roomType
            )
        }
    }

    /**
     * Applies the pusher's type and source dimensions to the player view inside the video
     * fragment, then re-lays it out; nothing happens without a video fragment.
     */
    override fun showPushInfo(pushInfo: PushInfo) {
        activity?.runOnUiThread {
            superVideoPlayFragment?.run {
                val spvPlayer = requireView().findViewById<LivePlayerView>(R.id.spv_player)
                spvPlayer.pushType = pushInfo.data.pushType
                spvPlayer.deviceHeight = pushInfo.data.deviceHeight.toFloat()
                spvPlayer.deviceWidth = pushInfo.data.deviceWidth.toFloat()
                spvPlayer.updateRenderLayout()
            }
        }
    }

    /**
     * A non-null author means the follow succeeded: its concern state and count are copied into
     * the stored author, not swapped for it, and the teacher bar and dialog are refreshed from
     * that stored object.
     */
    override fun showAuthorInfo(author: RecommendAuthor?) {
        author?.run {
            ToastUtil.showToast("关注成功")
            this@RalteZaMainFragment.recommendAuthor?.let {
                it.isConcern = this.isConcern
                it.concernCount = this.concernCount
            }
            roomHelper.updateConcernVisibility(this@RalteZaMainFragment.recommendAuthor)
            activity?.let {
                LiveRoomMainTeacherInfoDialogFragment.updateAuthor(
                    it.supportFragmentManager,
                    this@RalteZaMainFragment.recommendAuthor!!
                )
            }
        }
    }

    fun openRedEnvelope(redEnvelope: RedEnvelope) {
    }

    /**
     * Clearing is enabled only when the room is living and both flags are true; for example,
     * (true, false) on a living room leaves it off.
     */
    fun setClearEnabled(isShow: Boolean, isPlay: Boolean) {
        cl_root.setEnableClear(ralteZa.isLiving() && isPlay && isShow)
    }

    /**
     * The portrait counterpart of onShow. isFullScreen is cleared before the float view update so
     * the top view can return on the chat tab.
     */
    fun restorePortraitLayout() {
        ll_content.visible()
        stopGiftTrack()
        fl_live_container.updateLayoutParams<RelativeLayout.LayoutParams> {
            height = RelativeLayout.LayoutParams.WRAP_CONTENT
        }
        isFullScreen = false
        updateFloatViewVisibility()
        fl_teacher_info?.gone()
        hideEmotionKeyboard()
        updateShareButton(false)
    }

    /**
     * Clearing is turned off first; showGuideHelper turns it back on when full screen is entered.
     * Living or period rooms get a player tagged "zhibo" or "huikan", reservation rooms a reserve
     * page and completed rooms a finished page. A status matching none of these leaves the
     * container and superVideoPlayFragment as they were.
     */
    @SuppressLint("SourceLockedOrientationActivity", "ClickableViewAccessibility")
    fun refreshPlayerView() {
        cl_root.setEnableClear(false)
        img_hot_envelope?.setOnClickListener(this)

        var fragment: Fragment? = null
        if (ralteZa.isLiving() || ralteZa.isPeriod()) {
            val videoFragment = SuperVideoPlayFragment.newInstance(
                ralteZa,
                true,
                source,
                if (ralteZa.isLiving()) "zhibo" else "huikan"
            )
            fragment = videoFragment
            videoFragment.periodImageUrl = bigLiveInfoBean.miniLiveCoverLink
            superVideoPlayFragment = videoFragment
            videoFragment.setCoverUrl(getVideoCover())
            // Registers this fragment as the player's room listener so the player's callbacks
            // reach it.
            superVideoPlayFragment?.roomListener = this
        } else if (ralteZa.isAppointmentStatus()) {
            superVideoPlayFragment = null
            fragment = LiveRoomReserveFragment.newInstance(
                ralteZa,
                ralteZa.programId.parseIntOrZero(),
                bigLiveInfoBean.miniLiveCoverLink
            )
        } else if (ralteZa.isComplete()) {
            superVideoPlayFragment = null
            fragment = LiveCompleteFragment.newInstance(bigLiveInfoBean.miniLiveCoverLink)
        }
        fragment?.run {
            // commitAllowingStateLoss lets this run from event callbacks that may arrive after the
            // state has been saved.
            this@RalteZaMainFragment.childFragmentManager.beginTransaction()
                .replace(R.id.fl_live_container, this)
                .commitAllowingStateLoss()
        }
    }

    /**
     * The period image is tried first, then the mini cover link. For example, a null period image
     * with a cover link returns the link, and both missing returns an empty string.
     */
    private fun getVideoCover(): String {
        var cover = ralteZa.newLiveRoom?.periodBean?.img ?: ""
        if (TextUtils.isEmpty(cover)) {
            cover = bigLiveInfoBean.miniLiveCoverLink ?: return ""
        }
        return cover
    }

    /**
     * Titles are completed before setViewPager, and reading the adapter builds the pages. An
     * offscreen limit equal to the page count (2 or 3) keeps every tab alive, and the same default
     * index is applied to both the pager and the tab strip.
     */
    private fun setupViewPager() {
        if (bigLiveInfoBean.isOpenNotice()) {
            tabTitles.add("公告")
        }
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                selectedTabIndex = position
                updateFloatViewVisibility()
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }
        })
        // The pager takes the room the layout gives it (under the player), not its tallest page's
        // unbounded height, so the chat list fills it down to its input.
        viewPager.setCanMeasure(false)
        viewPager.adapter = pagerAdapter
        viewPager.offscreenPageLimit = fragments.size
        viewPager.currentItem = getDefaultTabIndex()
        tabLayout.setViewPager(
            viewPager,
            tabTitles.toTypedArray()
        )
        tabLayout.onPageSelected(getDefaultTabIndex())
        tabLayout.setSnapOnTabClick(true)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                trackTabClick(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })
    }

    /**
     * The list is cleared first, so a second call does not add duplicates. The order program,
     * chat, notice matches tabTitles and the indices 0 and 1 in getDefaultTabIndex.
     */
    private fun getInteractiveFragments(): MutableList<Fragment> {
        fragments.clear()
        interactiveFragment = InteractiveFragment.newInstance(ChatListMode.NORMAL, ralteZa)
        emotionDelegate = interactiveFragment!!.emotionDelegate

        val newProgramListFragment = ProgramManiFragment.newInstance(
            ralteZa,
            ralteZa.programId.parseIntOrZero()
        )

        fragments.add(newProgramListFragment)
        fragments.add(interactiveFragment!!)
        if (bigLiveInfoBean.isOpenNotice()) {
            fragments.add(
                NoticeFragment.newInstance(
                    ralteZa.programId.parseIntOrZero()
                )
            )
        }
        return fragments
    }

    /**
     * For non-living rooms the overlay is hidden but its fragment is kept, so a later living room
     * shows the same instance.
     */
    private fun updateFullChatList() {
        if (ralteZa.isLiving()) {
            fl_full_chat_list.visible()
            if (fullChatListFragment == null) {
                fullChatListFragment = InteractiveFragment.newInstance(ChatListMode.PORTRAIT_FULL, ralteZa)
                childFragmentManager.beginTransaction()
                    .replace(
                        R.id.fl_full_chat_list,
                        fullChatListFragment!!
                    ).commitAllowingStateLoss()
            }
        } else {
            fl_full_chat_list.gone()
        }
    }

    /**
     * A null newLiveRoom sends an empty room id to loadRoomDetail. The float views are dropped
     * because they belonged to the previous room's banner.
     */
    private fun loadRoom(ralteZa: RalteZa, needReloadData: Boolean = false) {
        this.ralteZa = ralteZa
        presenter.bindRoom(ralteZa, bigLiveInfoBean, needReloadData)
        removeFloatViews()
        presenter.loadRoomDetail(ralteZa.newLiveRoom?.roomId ?: "")
    }

    /**
     * Observers are tied to the activity's lifecycle, not the fragment view's. A new program first
     * leaves landscape, then runs the same reload as updateLiveRoom without the data reload flag.
     */
    private fun observeLiveEvents() {
        LiveEventBus.get<RalteZa>("video_program_play_bean")
            .observe(requireActivity()) {
                if (activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    superVideoPlayFragment?.switchToWindowMode()
                }
                loadRoom(it)
                refreshPlayerView()
                updateFullChatList()
            }
        LiveEventBus.get<RequestInteractiveMessage>("interactive_load_data")
            .observe(requireActivity()) {
                // Fills in the program id, plus the list id for replays, before the presenter
                // loads chat messages.
                it.programId = bigLiveInfoBean.id
                if (ralteZa.isPeriod()) {
                    it.programListId = ralteZa.id.toString()
                }
                presenter.loadInteractiveMessages(it)
            }
        LiveEventBus.get<String>("interactive_send_message")
            .observe(requireActivity()) {
                presenter.sendComment(requireContext(), it)
            }
        LiveEventBus.get<Any>("interactive_like").observe(requireActivity()) {
            presenter.likeLive()
        }
        LiveEventBus.get<String>("interactive_need_login")
            .observe(requireActivity()) {
                requireLogin()
            }
    }

    /**
     * Loads through a referer-aware URL and decodes as ARGB_8888.
     */
    fun loadFloatImage(bannerData: BannerData, imageView: BigLiveDragFloatView) {
        Glide.with(this)
            .load(RefererGlideUrlFactory.createRefererUrl(bannerData.imageUrl))
            .format(DecodeFormat.PREFER_ARGB_8888)
            .into(imageView)
    }

    /**
     * Records whether the player was full screen before login, so the callback can return it to
     * window mode afterwards.
     */
    private fun requireLogin() {
        val originalOrientation = superVideoPlayFragment?.isFullScreen() ?: false
        LoginHelper.requireLoginWithCallbacks(requireActivity(), "other", null) {
            if (originalOrientation) superVideoPlayFragment?.switchToWindowMode()
        }
    }

    /**
     * Returns false and prompts for login when logged out; returns true otherwise.
     */
    override fun checkLogin(): Boolean {
        if (!AppHelper.isLogin) {
            requireLogin()
            return false
        }
        return true
    }

    override fun onVideoShare() {
        clickBigLivingShareEvent()
        shareLiveRoom()
    }

    /**
     * Asks for login only when the user is logged out and UserHelper.needLogin also holds;
     * otherwise it tracks the share and opens the share sheet, passing the current orientation.
     */
    private fun shareLiveRoom() {
        if (UserHelper.needLogin(activity!!) && !AppHelper.isLogin) {
            requireLogin()
        } else {
            SensorsBaseEvent.onEvent("click_share", "type", "broadcast")
            AppServiceRouter.getAppService().shareRoom(
                requireActivity(),
                childFragmentManager,
                "【直播互动】听干货学逻辑， 让炒股变得更简单！",
                EnvConfig.getPageUrl(PageType.BIG_LIVE_SHARE),
                "关心股票，更关心你",
                activity?.let { DeviceOrientationUtils.isLandscape(it) } ?: false
            )
        }
    }

    fun hasVideoFragment(): Boolean {
        return superVideoPlayFragment != null
    }

    /**
     * Finishes the activity when no player exists; otherwise the player's exitIfNeeded decides.
     */
    fun finishOrClosePlayer() {
        if (superVideoPlayFragment == null) {
            activity?.finish()
        } else {
            superVideoPlayFragment?.exitIfNeeded()
        }
    }

    fun isVideoPlaying(): Boolean {
        return superVideoPlayFragment?.isPlayerPlaying() ?: false
    }

    /**
     * Reports the player's isInFullScreenMode, or false when there is no player.
     */
    fun isVideoFloating(): Boolean {
        return superVideoPlayFragment?.isInFullScreenMode() ?: false
    }

    @Subscribe
    fun onLoginResumeEvent(event: BooleanHolder) {
    }

    /**
     * Delivered on the main thread and forwarded into the chat through appendComment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLandscapeSendMessage(event: LiveCommentHolder) {
        appendComment(event.comment)
    }

    /**
     * Rebroadcasts the comment on "interactive_message" for the chat fragments to display.
     */
    override fun appendComment(comment: NewLiveComment) {
        requireActivity().runOnUiThread {
            LiveEventBus.get<Any>("interactive_message").post(comment)
        }
    }

    @Subscribe
    fun onLoginStatusChangedEvent(event: BooleanHolder) {
        isLogin = event.enabled
        // Like onConcernChangedEvent, this skips the reload when newLiveRoom is null. The stored flag
        // decides whether showRecommendAuthor refreshes the teacher dialog.
        val roomId = ralteZa.newLiveRoom?.roomId ?: return
        presenter.loadRoomAuthor(roomId)
    }

    /**
     * Reports the share to the presenter, then shows a success toast.
     */
    @Subscribe
    fun onShareEvent(event: ShareEvent) {
        presenter.reportShare()
        ToastUtil.showToast("分享成功")
    }

    override fun onUnusedHint(hint: String?) {

    }

    /**
     * Back presses are handled in order, and each true result consumes one press. An open keyboard
     * closes first, then full screen or portrait-full returns to window mode, then a living room
     * may hold the press through the floating-window check. For example, with the keyboard open in
     * full screen, it takes two presses before super runs.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun onHandleBack(): Boolean {
        val dialog = emotionDelegate
        if (dialog != null && dialog.isKeyboardShown) {
            dialog.hideKeyboard()
            return true
        }
        if (activity != null && (superVideoPlayFragment?.isFullScreen() == true ||
                    (superVideoPlayFragment?.screenMode ?: DisplayMode.WINDOW).isPortraitFull())
        ) {
            superVideoPlayFragment?.switchToWindowMode()
            superVideoPlayFragment?.setFullScreenLayout(false)
            return true
        }
        // The press is consumed only when a float manager exists and its overlay-permission check
        // returns false.
        if (ralteZa.newLiveRoom?.isLiving == true) {
            val floatManager = FloatLiveRoomManager.peekInstance()
            if (floatManager != null && !floatManager.checkOverlayPermission(
                    context!!,
                    superVideoPlayFragment?.isPlayerPlaying() == true
                )
            ) {
                return true
            }
        }
        return super.onHandleBack()
    }
}
