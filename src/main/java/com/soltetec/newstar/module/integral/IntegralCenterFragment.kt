/*
 * Runs the points and welfare center screen. initView wires click handlers, the banner pager, the
 * app-bar title switch and status-bar-dependent margins once per view; onUserVisible then asks the
 * presenter for every data set, and the presenter answers through the IntegralCenterView show
 * methods, which write into the views. EventBus events set the tab titles, keep the tab strip and
 * the companion titles list in step with scrolling, and reload points after a redemption. The
 * unread red dot is persisted in MMKV by comparing a stored timestamp with the server's
 * updateTime, and the gift entries and the address banner clear it.
 */
package com.soltetec.newstar.module.integral

import app.adapter.BannerAdapter
import app.analytics.welfare.trackAddressClick
import app.analytics.welfare.trackCheckOrderClick
import app.analytics.welfare.trackIntegralClick
import app.analytics.welfare.trackSignClick
import app.analytics.welfare.trackWelfareMoreClick
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import app.widget2.AppBarStateListener
import app.widget2.AppBarStateListener.AppBarState
import app.util2.BannerJumper
import com.flyco.tablayout.SlidingScaleTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.base.support.widget.CirclePageIndicatorCustom
import com.soltetec.newstar.base.support.widget.DinMediumCompatTextView
import com.soltetec.newstar.base.support.widget.MediumBoldTextView
import com.soltetec.newstar.base.support.widget.text.FontTextView
import com.soltetec.newstar.module.integral.convert.IntegralConvertFragment
import com.soltetec.newstar.module.integral.data.CenterChangeTabEvent
import com.soltetec.newstar.module.integral.data.ScrollChangeTabEvent
import com.soltetec.newstar.module.integral.data.TabTitleEvent
import com.soltetec.newstar.module.integral.data.TitleType
import com.soltetec.newstar.module.integral.earn.CenterEarnView
import com.soltetec.newstar.module.integral.earn.IntegralEarnActivity
import com.soltetec.newstar.module.integral.earn.sign.view.UserSignInView
import com.soltetec.newstar.module.integral.redeemed.RedeemedActivity
import com.soltetec.newstar.support.widget.SwipeLoopViewPager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sina.ggt.domain.config.PageType
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.integral.InsufficientPointsEvent
import com.sina.ggt.httpprovider.data.integral.IntegralEvent
import com.sina.ggt.httpprovider.data.integral.KingKoneArea
import com.sina.ggt.httpprovider.data.integral.NoAddr
import com.sina.ggt.httpprovider.data.integral.SignInStatus
import com.sina.ggt.httpprovider.data.integral.SignInTotalCount
import com.sina.ggt.httpprovider.data.integral.TaskListInfo
import com.sina.ggt.httpprovider.data.integral.UserWelfareInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.track
import config.EnvConfig
import eventbus.EventBusHelper
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import integral.IntegralCenterFragment2
import integral.IntegralCenterPresenter
import integral.IntegralCenterView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.integral.IntegralHintDialog
import app.widget3.IntegralPopupWindow
import app.dialog3.SignInSuccessDialog
import app.user.UserHelper
import app.util.MmkvUtils
import app.util.StatusBarUtils
import app.webview.WebViewActivityUtil

/**
 * 积分-福利中心
 **/
class IntegralCenterFragment : NBLazyFragment<IntegralCenterPresenter>(), IntegralCenterView {
    /**
     * Assigned in initView; showBanners, onUserVisible and onUserInvisible all dereference it, so
     * they need initView to have run first.
     */
    private lateinit var bannerViewAdapter: BannerAdapter
    /**
     * Index last applied by scrollPos; because it starts at 0, an event for position 0 is ignored
     * until another tab has been selected.
     */
    private var selectedTab: Int = 0

    /**
     * Created on first use, from either the more button or showNoAddr; both paths call
     * requireContext, so they need the fragment attached.
     */
    private val popupWindow: IntegralPopupWindow by lazy {
        IntegralPopupWindow(requireContext())
    }

    //菜单位移的像素
    private val offsetX = DensityUtils.dp2px(-66)
    /**
     * Both offsets are negative, so showAsDropDown moves the menu 66dp left and 14dp up from the
     * anchor's lower-left corner.
     */
    private val offsetY = DensityUtils.dp2px(-14)

    //蒙版多出的高度
    private val maskHeightExtra = DensityUtils.dp2px(320 + 93)

    /**
     * Read only in initView, for the toolbar top margin, the points block margin and the mask
     * height.
     */
    private val statusBarHeight by lazy {
        StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * Built with the host activity; initView attaches it to fl_widget, and showWelfareInfo calls
     * applyPosition on it while needRefreshWidget is true.
     */
    private val centerWidget by lazy {
        IntegralCenterFragment2(
            requireActivity(),
            IntegralPageType.INTEGRAL_CENTER
        )
    }

    /**
     * Starts true so the first welfare load positions the widget; each IntegralEvent overwrites
     * it, so after an event carrying false, later loads skip applyPosition until another event
     * sets it true.
     */
    private var needRefreshWidget = true

    /**
     * True while the app bar is expanded and the top title shows the page name; false after the
     * IDLE state, when the title shows points and showWelfareInfo keeps it current.
     */
    private var titleReady = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment registers when its view is created and unregisters in onDestroyView. The
        // handlers use requireView, so they need the view to exist.
        EventBusHelper.register(this)
        initView()
    }

    /**
     * Only sets up views and listeners; no data is requested here, because loading happens in
     * onUserVisible.
     */
    private fun initView() {

        //积分获取
        val centerEarnView = view?.findViewById<CenterEarnView>(R.id.centerEarnView)
        // Must run before showTaskList calls setData on the same view.
        centerEarnView?.initView()

        //积分兑换
        val childFragmentManager = this.childFragmentManager
        // After the view is recreated, the child manager may already hold a restored convert
        // fragment; adding another would stack a second instance in the same container.
        if (childFragmentManager.findFragmentById(R.id.vp_integral_center) == null) {
            childFragmentManager.beginTransaction()
                .add(
                    R.id.vp_integral_center,
                    IntegralConvertFragment::class.java.newInstance().apply {
                        arguments = bundleOf()
                    }
                )
                .commit()
        }
        view?.findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            onBackClick(it)
        }

        // Tracks the click, then requests the sign-in; the result returns through
        // showSignInStatus.
        view?.findViewById<UserSignInView>(R.id.llSign)?.signListener = {
            trackSignClick("zjf")
            presenter.requestSignIn()
        }

        // The popup is anchored to iv_more. A new PopupItemListener is set on each opening and
        // replaces the previous one.
        view?.findViewById<ImageView>(R.id.iv_more)?.setDebouncedClick {
            popupWindow.showAsDropDown(
                view?.findViewById<ImageView>(R.id.iv_more),
                offsetX,
                offsetY
            )
            popupWindow.setListener(PopupItemListener(popupWindow, this))
            trackWelfareMoreClick()
        }
        view?.findViewById<ConstraintLayout>(R.id.rl_integral_layout)?.setDebouncedClick {
            trackIntegralClick()
            startActivity(WebViewActivityUtil.buildIntegralDetailIntent(context))
        }
        // The pager and the page indicator are both bound to ad_view_page, so the dots follow the
        // adapter's pages.
        bannerViewAdapter = BannerAdapter(requireView().findViewById(R.id.ad_view_page), "")
        bannerViewAdapter.setPageType("welfare_center")
        requireView().findViewById<SwipeLoopViewPager>(R.id.ad_view_page)
            .adapter = bannerViewAdapter
        requireView().findViewById<CirclePageIndicatorCustom>(R.id.page_indicator)
            .setViewPager(requireView().findViewById(R.id.ad_view_page))
        // Clicks are routed to onBannerClick, which can rewrite the link before jumping.
        bannerViewAdapter.setOnBannerClickListener(object :
            BannerAdapter.OnBannerClickListener {
            override fun onBannerClick(bannerData: BannerData) {
                this@IntegralCenterFragment.onBannerClick(bannerData)
            }
        })
        // Resolved once and reused every time the app bar returns to EXPANDED.
        val title = context?.let { ColorUtils.getString(it, R.string.welfare_center) }
        view?.findViewById<AppBarLayout>(R.id.appbar_layout)?.addOnOffsetChangedListener(
            object : AppBarStateListener() {
                override fun onStateChanged(
                    appBarLayout: AppBarLayout,
                    state: AppBarState
                ) {
                    // EXPANDED restores the page name with a transparent title bar and status bar.
                    // IDLE shows the points with a white title bar and status bar. Any other state
                    // leaves the current look unchanged.
                    if (AppBarState.EXPANDED == state) {
                        titleReady = true
                        requireView().findViewById<MediumBoldTextView>(R.id.tv_name_top).text =
                            title
                        requireView().findViewById<RelativeLayout>(R.id.title_bar_layout)
                            .background = null
                        StatusBarUtils.setTransparent(requireActivity())
                        StatusBarUtils.setLightMode(true, requireActivity())
                    } else if (AppBarState.IDLE == state) {
                        titleReady = false
                        // Copies the current tv_integral text and appends the points suffix; for
                        // example, "1200" becomes "1200积分".
                        requireView().findViewById<MediumBoldTextView>(R.id.tv_name_top).text =
                            "${requireView().findViewById<FontTextView>(R.id.tv_integral).text}积分"
                        requireView().findViewById<RelativeLayout>(R.id.title_bar_layout)
                            .background = ColorDrawable(
                            ColorUtils.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        StatusBarUtils.setColor(
                            requireActivity(),
                            ColorUtils.getColor(
                                requireContext(),
                                R.color.white
                            )
                        )
                        StatusBarUtils.setLightMode(true, requireActivity())
                    }
                }
            }
        )
        // The number view and the title view of each entry share the same handler. Each pair
        // passes its own markRead argument: 2 here, 1 for the electronic card pair and 3 for the
        // gift pair.
        requireView().findViewById<FontTextView>(R.id.my_stock_list).setDebouncedClick {
            presenter.markRead(2)
            startActivity(WebViewActivityUtil.buildStockListIntent(context))
            //神策-点击我的股单
            SensorsBaseEvent.onEvent("click_mygudan")
        }
        requireView().findViewById<TextView>(R.id.my_stock_list_title).setDebouncedClick {
            presenter.markRead(2)
            startActivity(WebViewActivityUtil.buildStockListIntent(context))
            //神策-点击我的股单
            SensorsBaseEvent.onEvent("click_mygudan")
        }
        requireView().findViewById<FontTextView>(R.id.electronic_card)
            .setDebouncedClick {
                presenter.markRead(1)
                startActivity(WebViewActivityUtil.buildStockHistoryIntent(context))
                trackCheckOrderClick()
            }
        requireView().findViewById<TextView>(R.id.electronic_card_title)
            .setDebouncedClick {
                presenter.markRead(1)
                startActivity(WebViewActivityUtil.buildStockHistoryIntent(context))
                trackCheckOrderClick()
            }
        // Clears the persisted red-dot flag and hides the badge, so the next showNoAddr reads
        // false unless the server's updateTime has grown.
        requireView().findViewById<FontTextView>(R.id.have_the_gift).setDebouncedClick {
            MmkvUtils.putBoolean2("mmkv_file_task_info_file_name", "mmkv_file_red_dot_show", false)
            if (requireView().findViewById<View>(R.id.unread_msg_number).isVisible) {
                requireView().findViewById<View>(R.id.unread_msg_number).setGone()
            }
            presenter.markRead(3)
            //神策-点击已兑礼品
            SensorsBaseEvent.onEvent("click_yiduiliping")
            RedeemedActivity.start(requireContext())
        }
        requireView().findViewById<TextView>(R.id.have_the_gift_title)
            .setDebouncedClick {
                MmkvUtils.putBoolean2("mmkv_file_task_info_file_name", "mmkv_file_red_dot_show", false)
                if (requireView().findViewById<View>(R.id.unread_msg_number).isVisible) {
                    requireView().findViewById<View>(R.id.unread_msg_number).setGone()
                }
                presenter.markRead(3)
                //神策-点击已兑礼品
                SensorsBaseEvent.onEvent("click_yiduiliping")
                RedeemedActivity.start(requireContext())
            }
        // The widget is attached to fl_widget here; the later applyPosition calls from
        // showWelfareInfo act on it.
        centerWidget.bindToFragment(this, requireView().findViewById(R.id.fl_widget))
        //toolbar 距离顶部的高度
        requireView().findViewById<Toolbar>(R.id.toolbar).let {
            // The toolbar sits one status-bar height down, below the transparent status bar.
            val params = it.layoutParams as CollapsingToolbarLayout.LayoutParams
            params.topMargin =
                statusBarHeight
            it.layoutParams = params
            // measuredHeight is only valid after layout, so the points block margin is set now if
            // the toolbar is laid out; otherwise it waits for the first layout pass. For example,
            // a 72px status bar, a 132px toolbar and 15dp = 45px at density 3 give 249px.
            if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                val rlparams =
                    requireView().findViewById<ConstraintLayout>(R.id.rl_integral_layout).layoutParams as ConstraintLayout.LayoutParams
                rlparams.topMargin =
                    statusBarHeight + it.measuredHeight + DensityUtils.dp2px(
                        15
                    )
                requireView().findViewById<ConstraintLayout>(R.id.rl_integral_layout)
                    .layoutParams = rlparams
            } else {
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener is removed first, so the margin is computed only once
                        // rather than on every later layout of the toolbar.
                        it.removeOnLayoutChangeListener(this)
                        val rlparams = requireView().findViewById<ConstraintLayout>(R.id.rl_integral_layout)
                            .layoutParams as ConstraintLayout.LayoutParams
                        rlparams.topMargin =
                            statusBarHeight + it.measuredHeight + DensityUtils.dp2px(15)
                        requireView().findViewById<ConstraintLayout>(R.id.rl_integral_layout)
                            .layoutParams = rlparams
                    }
                })
            }
        }
        //拉高蒙版高度
        requireView().findViewById<ImageView>(R.id.iv_mask).let {
            val params = it.layoutParams as ConstraintLayout.LayoutParams
            // The mask stretches the status-bar height plus 413dp, so it also covers the area
            // under the status bar.
            params.height = statusBarHeight + maskHeightExtra
            it.layoutParams = params
        }
        // Entry is tracked only when arguments exist; a missing or empty source is reported as
        // "other".
        arguments?.let { args ->
            val source = args.getString("source")
            track(
                "enter_welfare_centre", "source" to if (source.isNullOrEmpty()) "other" else source
            )
        }
    }

    /**
     * Also chains loadKingKoneArea, so the entry counts reload after every welfare load: on
     * becoming visible, after a sign-in and after an IntegralEvent.
     */
    override fun showWelfareInfo(data: UserWelfareInfo) {
        requireView().findViewById<FontTextView>(R.id.tv_integral).text = data.integral.toString()
        // The collapsed title is built from the points, so it is rewritten here only while points
        // mode is showing.
        if (!titleReady) {
            requireView().findViewById<MediumBoldTextView>(R.id.tv_name_top).text =
                "${(data.integral.toString())}积分"
        }
        if (needRefreshWidget) {
            centerWidget.applyPosition()
        }
        presenter.loadKingKoneArea()
    }

    /**
     * Shows the success dialog, then reloads welfare info (which in turn reloads the entry counts)
     * and the daily figures.
     */
    override fun showSignInStatus(signInStatus: SignInStatus) {
        SignInSuccessDialog(requireContext(), signInStatus).show()
        requireView().findViewById<UserSignInView>(R.id.llSign).updateStatus(signInStatus)
        presenter.loadWelfareInfo()
        refreshTodayData()
    }

    override fun showSignInTotal(data: SignInTotalCount) {
        requireView().findViewById<UserSignInView>(R.id.llSign).setData(data)
    }

    override fun showTodayIntegral(number: Int) {
        // Always prefixed with a plus sign: 5 shows "+5", and 0 shows "+0".
        requireView().findViewById<AppCompatTextView>(R.id.tv_home_count).text = "+$number"
    }

    /**
     * Each total passes through NumberUtils.orZero before display.
     */
    override fun showKingKoneArea(data: KingKoneArea) {
        requireView().findViewById<FontTextView>(R.id.my_stock_list)
            .text = "${NumberUtils.orZero(data.stackTotal)}"
        requireView().findViewById<FontTextView>(R.id.electronic_card)
            .text = "${NumberUtils.orZero(data.couponTotal)}"
        requireView().findViewById<FontTextView>(R.id.have_the_gift)
            .text = "${NumberUtils.orZero(data.giftTotal)}"
        requireView().findViewById<FontTextView>(R.id.electronic_card)
            .text = "${NumberUtils.orZero(data.signInStocksTotal)}"
    }

    /**
     * All three entry counts show "--" so stale numbers are not left on screen.
     */
    override fun showKingKoneError() {
        requireView().findViewById<FontTextView>(R.id.my_stock_list).text = "--"
        requireView().findViewById<FontTextView>(R.id.electronic_card).text = "--"
        requireView().findViewById<FontTextView>(R.id.have_the_gift).text = "--"
    }

    override fun showMyStockSlipCount(count: Int) {
        // The badge is hidden for counts of 0 or less, but the text is still set: 3 shows a
        // visible "+3", while 0 sets a hidden "+0". The two methods below follow the same rule.
        requireView().findViewById<DinMediumCompatTextView>(R.id.my_stock_list_count).setVisibleWhen(count > 0)
        requireView().findViewById<DinMediumCompatTextView>(R.id.my_stock_list_count).text = "+$count"
    }

    override fun showSignStockSlipCount(count: Int) {
        requireView().findViewById<DinMediumCompatTextView>(R.id.electronic_card_count).setVisibleWhen(count > 0)
        requireView().findViewById<DinMediumCompatTextView>(R.id.electronic_card_count).text = "+$count"
    }

    override fun showCashedGoodsCount(count: Int) {
        requireView().findViewById<DinMediumCompatTextView>(R.id.have_the_gift_count).setVisibleWhen(count > 0)
        requireView().findViewById<DinMediumCompatTextView>(R.id.have_the_gift_count).text = "+$count"
    }

    override fun showBanners(list: List<BannerData>) {
        // At most five banners are shown; a shorter list passes through as is. Autoplay starts and
        // the card is revealed.
        bannerViewAdapter.setBanners(list.take(5))
        bannerViewAdapter.startAutoPlay()
        requireView().findViewById<CardView>(R.id.cl_ad_banner_container).setVisible()
    }

    /**
     * The list is not read; the banner card is simply hidden.
     */
    override fun showEmptyBanners(list: List<BannerData>) {
        requireView().findViewById<CardView>(R.id.cl_ad_banner_container).setGone()
    }

    override fun showTaskError() {
        //此处不需要处理
    }

    /**
     * The list is handed to CenterEarnView unchanged, including null.
     */
    override fun showTaskList(taskList: List<TaskListInfo>?) {
        requireView().findViewById<CenterEarnView>(R.id.centerEarnView).setData(taskList)
    }

    override fun createPresenter(): IntegralCenterPresenter {
        return IntegralCenterPresenter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_integral_center, container, false)
    }

    /**
     * Autoplay runs only while the page is visible to the user.
     */
    override fun onUserInvisible() {
        super.onUserInvisible()
        bannerViewAdapter.stopAutoPlay()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Every time the page becomes visible, all data is reloaded.
        loadData()
        bannerViewAdapter.startAutoPlay()
    }

    /**
     * Each request is independent and reports back through its own show method, so the order here
     * does not decide the order in which views update.
     */
    private fun loadData() {
        presenter.loadWelfareInfo()
        presenter.loadBanners()
        presenter.loadNoAddrInfo()
        presenter.loadKingKoneArea()
        presenter.loadTaskList()
        presenter.loadSignDayCount()
        presenter.loadTodayIntegral()
        presenter.loadUnreadCount()
        presenter.checkNewcomerTask(requireContext())
        presenter.checkTaskOnLaunch(requireContext())
    }

    /**
     * The subset that a sign-in or a redemption can change; the welfare info is reloaded
     * separately by each caller.
     */
    private fun refreshTodayData() {
        presenter.loadTodayIntegral()
        presenter.loadUnreadCount()
        presenter.loadSignDayCount()
    }

    private fun onBannerClick(data: BannerData) {
        // A guess link is replaced with the domain format for FL_GUESS_UP_DOWN, with the user
        // token filled in; any other link is passed on untouched.
        if (data.link.contains("#/guessUpDown")) {
            data.link =
                (String.format(EnvConfig.getPageDomain(PageType.FL_GUESS_UP_DOWN), UserHelper.getInstance().token))
        }
        BannerJumper.openBanner(
            data,
            activity, "others", ""
        )
    }

    /**
     * Controls the address banner and the red dot. The banner shows only while the address is
     * unfilled, and clicking it clears the persisted dot flag before opening RedeemedActivity.
     */
    override fun showNoAddr(noAddr: NoAddr) {
        if (noAddr.isAddressUnfilled()) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_fill_addr_layout).setVisible()
            requireView().findViewById<ConstraintLayout>(R.id.cl_fill_addr_layout)
                .setDebouncedClick {
                    MmkvUtils.putBoolean2("mmkv_file_task_info_file_name", "mmkv_file_red_dot_show", false)
                    trackAddressClick()
                    RedeemedActivity.start(requireContext())
                }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_fill_addr_layout).setGone()
        }
        // A newer server time forces the dot on. For example, stored 100 and server 150 set the
        // flag true and show the dot; on the next load, 150 < 150 is false, so the stored flag
        // decides.
        val updateTime =
            MmkvUtils.getLongOrDefault("mmkv_file_task_info_file_name", "mmkv_file_redeemed_update_time", 0L) < (noAddr.updateTime
                ?: 0L)
        if (updateTime) {
            MmkvUtils.putBoolean2("mmkv_file_task_info_file_name", "mmkv_file_red_dot_show", true)
            popupWindow.updateUnreadMsgVisibility(updateTime)
            requireView().findViewById<View>(R.id.unread_msg_number).setVisibleWhen(updateTime)
        } else {
            val isRedDotShow =
                MmkvUtils.getBoolean2("mmkv_file_task_info_file_name", "mmkv_file_red_dot_show")
            popupWindow.updateUnreadMsgVisibility(isRedDotShow)
            requireView().findViewById<View>(R.id.unread_msg_number)
                .setVisibleWhen(isRedDotShow)
        }
        // The server time is stored after every call (0 when it is absent), so the next load
        // compares against it.
        MmkvUtils.putLong2("mmkv_file_task_info_file_name", "mmkv_file_redeemed_update_time", noAddr.updateTime ?: 0L)
    }

    /**
     * Sets the tab strip titles from the event. Selecting a tab collapses the app bar and posts
     * ScrollChangeTabEvent, which scrollPos in this fragment also receives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun initTab(titles: TabTitleEvent) {
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tabLayout).setTitle(titles.arrayTitle)
        requireView().findViewById<SlidingScaleTabLayout>(R.id.tabLayout).setOnTabSelectListener(object :
            OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                view?.findViewById<AppBarLayout>(R.id.appbar_layout)?.setExpanded(false)
                EventBus.getDefault().post(ScrollChangeTabEvent(position))
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    /**
     * Acts only when the position changes. It moves the strip, posts the tag of the matching entry
     * in the companion titles list, and settles the indicator with a zero scroll offset. The
     * position must be a valid index into titles.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun scrollPos(event: ScrollChangeTabEvent) {
        if (selectedTab != event.position) {
            selectedTab = event.position
            requireView().findViewById<SlidingScaleTabLayout>(R.id.tabLayout).currentTab =
                selectedTab
            EventBus.getDefault().post(CenterChangeTabEvent(titles[selectedTab].tag))
            requireView().findViewById<SlidingScaleTabLayout>(R.id.tabLayout).onPageScrolled(
                event.position,
                0f,
                0
            )
        }
    }

    /**
     * No threadMode is given, so EventBus runs this on the posting thread. It touches only
     * needRefreshWidget and the presenter, and the views update later through the show callbacks.
     */
    @Subscribe
    fun convertSuccessRefresh(integralEvent: IntegralEvent) {
        needRefreshWidget = integralEvent.needRefreshWidget
        presenter.loadWelfareInfo()
        refreshTodayData()
    }

    /**
     * Offers a hint dialog whose action opens IntegralEarnActivity.
     */
    @Subscribe
    fun insufficientPointsEvent(integralEvent: InsufficientPointsEvent) {
        IntegralHintDialog(requireContext()) {
            IntegralEarnActivity.start(
                requireContext(),
                "fulizhongxin_zjf"
            )
        }.show()
    }

    /**
     * Finishes the host activity, then reports the click to the Sensors auto-track helper.
     */
    @SensorsDataInstrumented
    private fun onBackClick(view: View) {
        activity?.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated, so no handler runs after the view is
        // gone.
        EventBusHelper.unregister(this)
    }

    /**
     * titles lives in the companion object, so it is shared by every instance of this fragment.
     */
    companion object TitleListHolder {
        /**
         * scrollPos indexes it with the selected tab position.
         */
        val titles: MutableList<TitleType> = mutableListOf()
    }
}
