/*
 * Builds the home screen: a refresh header, two banner pagers and a set of delegates, each
 * rendering one section into its own container view. onViewCreated registers for EventBus events
 * and sets up views, then delegates. Visibility callbacks start or stop banner looping and forward
 * visibility to the delegates. Night mode decides the top area: the top banner pager and the tools
 * box at night, the examine section by day. The presenter returns results through showBanners and
 * showAdBanners, and scroll, pull and examine-height changes are reported to the optional
 * scrollCallback.
 */
package com.soltetec.newstar.module.home

import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat

import com.soltetec.newstar.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.httpprovider.data.BannerData

import kotlinx.android.synthetic.main.fragment_nice_home.*

import shared.stock.app.basic.config.BannerType
import shared.stock.app.basic.login.event.LoginEvent
import shared.stock.app.module.AccountManager
import shared.stock.app.module.focus.TodayFocusDelegate
import shared.stock.app.module.home.NestedScrollListener
import shared.stock.app.module.home.PageSelectListener
import shared.stock.app.module.home.banner.BannerViewAdapter
import shared.stock.app.module.home.delegate.ExamineDelegate
import shared.stock.app.module.home.delegate.HotLiveDelegate
import shared.stock.app.module.home.delegate.KnowGoodStocksDelegate
import shared.stock.app.module.home.delegate.MarketNewsDelegate
import shared.stock.app.module.home.delegate.StockRadioDelegate
import shared.stock.app.module.home.delegate.TodayChoiceDelegate
import shared.stock.app.module.home.delegate.TodayMarketDelegate
import shared.stock.app.module.home.delegate.ToolsBoxDelegate
import shared.stock.app.module.home.delegate.WatchLivingDelegate
import shared.stock.app.module.home.util.mode.NightModeChecker
import shared.stock.app.module.home.util.scroll.ScrollCallback
import app.home.HomePresenter
import app.home.HomeView
import shared.stock.app.module.navigation.router.NavigatorIntentHelper
import shared.stock.app.module.popup.helper.PopUpHelper
import shared.stock.app.support.event.HeadlineRefreshEvent
import event.NetworkConnectEvent
import shared.stock.app.support.event.RefreshEvent
import shared.stock.app.tools.util.BannerTracker
import shared.stock.app.tools.util.LivingStateManager
import ext.gone
import ext.show

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every lateinit delegate and adapter is assigned in onViewCreated, so the visibility callbacks,
 * event handlers and presenter callbacks assume the view has already been created.
 */
class NiceHomeFragment : NBLazyFragment<HomePresenter>(), HomeView {
    lateinit var toolsBoxDelegate: ToolsBoxDelegate //工具箱
    lateinit var examineDelegate: ExamineDelegate //盘前复盘
    lateinit var todayFocusDelegate: TodayFocusDelegate //今日必看模块
    lateinit var todayChoiceDelegate: TodayChoiceDelegate
    lateinit var hotLiveDelegate: HotLiveDelegate //热门直播
    lateinit var todayMarketDelegate: TodayMarketDelegate //今日场况
    lateinit var stockRadioDelegate: StockRadioDelegate
    lateinit var knowGoodStocksDelegate: KnowGoodStocksDelegate
    /**
     * Both live delegates are always constructed, but at most one is attached, and possibly
     * neither; this is why loadData checks isAttached before refreshing either one.
     */
    lateinit var watchLivingDelegate: WatchLivingDelegate //大直播
    lateinit var bannerViewAdapter: BannerViewAdapter
    lateinit var adBannerViewAdapter: BannerViewAdapter
    /**
     * Created lazily on its first access in initViews; context!! throws if the fragment is
     * detached at that moment. The dark flag is the inverse of night mode, and onLoginEvent
     * updates it through setDark.
     */
    val refreshHeader: RefreshLottieHeader by lazy {
        RefreshLottieHeader(context!!, "NiceHomeFragment", !isNightMode())
    }
    /**
     * Nullable and assigned from outside; every use is a safe call, so scroll, refresh and
     * examine-height changes are simply dropped until it is set.
     */
    var scrollCallback: ScrollCallback? = null

    override fun getLayoutResource(): Int {
        return R.layout.fragment_nice_home
    }

    override fun createPresenter(): HomePresenter {
        return HomePresenter(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with unregister in onDestroyView, so the handlers, which touch
        // synthetic views, only run while the view exists.
        EventBus.getDefault().register(this)
        // initViews runs first so both banner adapters exist before initDelegates, and before any
        // callback that loops or refreshes them.
        initViews()
        initDelegates()
    }

    /**
     * 初始化Delegate
     */
    private fun initDelegates() {
        // activity!! throws if the fragment is detached; this one reference is shared by most of
        // the delegates built below.
        val activityBind = activity!!
        toolsBoxDelegate = ToolsBoxDelegate(activityBind)
        // Constructed with its container but not attached here; refreshDelegateVisibility attaches
        // either this or the tools box, depending on night mode.
        examineDelegate = ExamineDelegate(
            activityBind, ll_examine_container
        )
        todayFocusDelegate = TodayFocusDelegate(
            activityBind,
            childFragmentManager,
            "main_dxfk"
        )
        todayFocusDelegate.attach(this, ll_today_focus_container)
        todayMarketDelegate = TodayMarketDelegate(this)
        todayMarketDelegate.attach(this, cl_today_market_container)
        stockRadioDelegate = StockRadioDelegate(activityBind)
        stockRadioDelegate.attach(this, ll_stock_radio_container)
        todayChoiceDelegate = TodayChoiceDelegate(activityBind)
        todayChoiceDelegate.attach(this, ll_today_choice_container)
        knowGoodStocksDelegate = KnowGoodStocksDelegate(
            requireActivity(),
            childFragmentManager,
            isNightMode()
        )
        knowGoodStocksDelegate.attach(this, ll_good_stocks_container)
        MarketNewsDelegate(requireActivity())
        //直播和大直播
        hotLiveDelegate = HotLiveDelegate(activityBind)
        watchLivingDelegate = WatchLivingDelegate(requireActivity())
        // The live state is read only once, at setup. Normal live wins over big live, and both
        // delegates would use the same container.
        if (LivingStateManager.getInstance(requireContext()).isNormalLiving()) {
            hotLiveDelegate.attach(this, ll_watch_living_container)
        } else if (LivingStateManager.getInstance(requireContext()).isBigLiving()) {
            watchLivingDelegate.attach(this, ll_watch_living_container)
        }
    }

    private fun initViews() {
        checkExamineLayout()
        //刷新
        refresh_layout.also {
            val header = refreshHeader
            header.setRefreshListener(object : RefreshLottieHeader.RefreshListener {
                // The pull ratio is forwarded unchanged so the host can move its own views along
                // with the header.
                override fun onTranslation(translationRatio: Float) {
                    scrollCallback?.onRefreshTranslation(translationRatio)
                }
            })
            it.N(header) //设置刷新动画
            it.D(false)
            // A pull reloads with isRefresh true, so the attached delegates also refresh, and both
            // banner adapters fetch again.
            it.I {
                loadData(isRefresh = true)
                refreshBanners()
            }
        }
        //banner
        initBanner()
        //广告Banner
        initAdBanner()
        //页面滚动监听
        val list = listOf(
            ad_view_page,
            view_pager
        )
        // The two pagers are paired with one listener; selection changes are routed to the
        // matching pager's adapter, and only the vertical scroll offset is reported onward.
        scroll_view.setOnChangeListener(NestedScrollListener(
            Pair(list, object : PageSelectListener {
                override fun onSelectChanged(view: View, isSelected: Boolean) {
                    when (view) {
                        ad_view_page -> {
                            // The is-check skips a null adapter or any adapter that is not a
                            // BannerViewAdapter.
                            ad_view_page.adapter.let {
                                if (it is BannerViewAdapter) {
                                    it.onSelectChanged(isSelected)
                                }
                            }
                        }
                        view_pager -> {
                            view_pager.adapter.let {
                                if (it is BannerViewAdapter) {
                                    it.onSelectChanged(isSelected)
                                }
                            }
                        }
                    }
                }

                override fun onScrollChange(
                    v: View?,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    scrollCallback?.onScrollChanged(scrollY)
                }

            })
        ))
    }

    /**
     * 根据昼夜模式状态刷新顶部区域模块布局
     */
    fun refreshDelegateVisibility() {
        // The isAttached guards make repeated calls safe: each delegate is attached at most once
        // and only detached while attached. At night the tools box is shown and examine is hidden;
        // by day the reverse, with onExamineShown(true) reported before examine is attached.
        if (isNightMode()) {
            //夜间模式
            view_pager.show()
            if (!toolsBoxDelegate.isAttached()) {
                toolsBoxDelegate.attach(this, ll_tools_box_container)
            }
            toolsBoxDelegate.onShow()
            if (examineDelegate.isAttached()) {
                examineDelegate.detach()
            }
            scrollCallback?.onExamineShown(false)
        } else {
            scrollCallback?.onExamineShown(true)
            view_pager.gone()
            if (!examineDelegate.isAttached()) {
                examineDelegate.attach(this, ll_examine_container)
            }
            examineDelegate.onShow()
            if (toolsBoxDelegate.isAttached()) {
                toolsBoxDelegate.detach()
            }
        }
    }

    /**
     * 检测盘前复盘模块的高度
     */
    fun checkExamineLayout() {
        // Skipped at night because the examine section is detached there, so its height would mean
        // nothing.
        if (!isNightMode()) {
            ll_examine_container.also {
                // If the container is already laid out with no pending layout, its height is valid
                // now; otherwise the height is read on the next layout pass.
                if (ViewCompat.isLaidOut(it) && !it.isLayoutRequested) {
                    scrollCallback?.onExamineHeightChanged(it.height)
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
                            // Removing itself first makes the listener fire only once, so later
                            // layout passes do not report again.
                            it.removeOnLayoutChangeListener(this)
                            scrollCallback?.onExamineHeightChanged(it.height)
                        }

                    })
                }
            }
        }
    }

    private fun isNightMode(): Boolean {
        return NightModeChecker.isNightMode(requireContext())
    }

    /**
     * The first load uses isRefresh false, so only the presenter, today market and good stocks
     * load; the other delegates refresh only on a pull, a login or a network event.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        loadData()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        //banner可见轮播
        refreshBannerAdapters()

        //今日场况可见
        todayMarketDelegate.onUserVisible()
        //场上直播可见
        stockRadioDelegate.onUserVisible()
        //今日牛评可见
        todayChoiceDelegate.onUserVisible()
        //根据昼夜模式刷新顶部模块
        refreshDelegateVisibility()
        //检测盘前复盘模块的高度
        checkExamineLayout()

        //弹窗
        PopUpHelper.showIfNeeded()
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        //banner不可见停止轮播
        bannerViewAdapter.stopLoop()
        adBannerViewAdapter.stopLoop()

        //场上直播不可见
        stockRadioDelegate.onUserInvisible()
        //今日场况不可见
        todayMarketDelegate.onUserInvisible()

        //工具箱不可见
        if (toolsBoxDelegate.isAttached()) {
            toolsBoxDelegate.onUserInvisible()
        }
        //盘前复盘不可见
        if (examineDelegate.isAttached()) {
            examineDelegate.onUserInvisible()
        }

        //今日牛评不可见
        todayChoiceDelegate.onUserInvisible()
        //重新获取下banner
        refreshBanners()
    }

    override fun onDestroyView() {
        // Unregistered before super so no event reaches the handlers while views are being torn
        // down.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 刷新首页的banner
     */
    private fun refreshBanners() {
        bannerViewAdapter.refresh()
        adBannerViewAdapter.refresh()
    }

    private fun initAdBanner() {
        adBannerViewAdapter = BannerViewAdapter(
            ad_view_page,
            "main_second"
        )
        // One empty BannerData gives the pager a page before the presenter answers.
        adBannerViewAdapter.updateData(listOf(BannerData()), false)
        adBannerViewAdapter.setPageType("me")
        ad_view_page.adapter = adBannerViewAdapter
        ad_page_indicator.setViewPager(ad_view_page)
        adBannerViewAdapter.setBannerClickListener(object : BannerViewAdapter.BannerClickListener {
            override fun onBannerClick(bannerData: BannerData) {
                BannerTracker.handleBannerClick(bannerData, activity, "banner_main", BannerType.BANNER_HOME_AD.position)
            }
        })
    }

    private fun initBanner() {
        /*
         * 首页顶部活动banner
         */
        bannerViewAdapter = BannerViewAdapter(
            view_pager,
            "main_first"
        )
        // The same placeholder is used for the top banner, set through setData.
        bannerViewAdapter.setData(listOf(BannerData()))
        bannerViewAdapter.setPageType("home")
        view_pager.adapter = bannerViewAdapter
        page_indicator.setViewPager(view_pager)
        bannerViewAdapter.setBannerClickListener(object : BannerViewAdapter.BannerClickListener {
            override fun onBannerClick(bannerData: BannerData) {
                BannerTracker.handleBannerClick(bannerData, activity, "banner_main", BannerType.BANNER_HOME.position)
            }
        })
    }


    /**
     * 获取首页数据
     * @param isRefresh 是否为刷新页面标志
     * @param isLogin 是否为登录成功
     */
    private fun loadData(isRefresh: Boolean = false, isLogin: Boolean = false) {
        // Night mode adds a night data request; the general presenter load always runs.
        if (isNightMode()) {
            presenter.loadNightModeData()
        }
        presenter.loadData()
        //今日场况
        todayMarketDelegate.loadData(isRefresh)
        // 重新获取一下优秀指标股数据
        knowGoodStocksDelegate.loadData()
        // Delegates whose attachment depends on night mode or live state are refreshed only if
        // attached; today focus and today choice are always attached in initDelegates.
        if (isRefresh) {
            //工具箱
            if (toolsBoxDelegate.isAttached()) {
                toolsBoxDelegate.refresh()
            }
            //盘前复盘
            if (examineDelegate.isAttached()) {
                examineDelegate.refresh()
            }
            //直播
            if (hotLiveDelegate.isAttached()) {
                hotLiveDelegate.refresh()
            }
            //大直播
            if (watchLivingDelegate.isAttached()) {
                watchLivingDelegate.refresh()
            }
            //今日必看
            todayFocusDelegate.refresh()
            //今日牛评
            todayChoiceDelegate.refresh()
            //场上直播
            if (!isLogin) {
                stockRadioDelegate.refresh()
            }
        }
        refresh_layout.q()
    }

    override fun showBanners(list: List<BannerData>, isRefresh: Boolean) {
        // The flag decides visibility by itself: true shows the pager, sets the list and starts
        // looping; false hides the pager whatever the list holds.
        if (isRefresh) {
            view_pager.show()
            bannerViewAdapter.setData(list)
            //banner手动可见轮播
            bannerViewAdapter.startLoop()
        } else {
            view_pager.gone()
        }

    }

    /**
     * @param isShow 是否显示广告Banner
     */
    override fun showAdBanners(list: List<BannerData>, isShow: Boolean) {
        // The flag shows or hides the whole ad container, not only its pager; when hidden, the
        // adapter's data is left as it was.
        if (isShow) {
            cl_ad_banner_container.show()
            adBannerViewAdapter.updateData(list, false)
        } else {
            cl_ad_banner_container.gone()
        }
    }

    /**
     * No threadMode is given, so EventBus delivers on the posting thread, unlike
     * onNetworkConnectEvent, which forces MAIN.
     */
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // After reloading, the account success hook runs only when hasLogin is true; then the
        // header colour and top modules follow the current mode, the page scrolls to top and good
        // stocks is rebuilt.
        loadData(isRefresh = true, isLogin = true)
        if (event.hasLogin) {
            AccountManager.getInstance().onLoginSuccess()
        }
        refreshHeader.setDark(!isNightMode())
        refreshDelegateVisibility()
        checkExamineLayout()
        scroll_view.scrollTo(0, 0)
        refreshKnowGoodStocks()
    }

    @Subscribe
    fun onRefreshEvent(event: RefreshEvent) {
    }


    /**
     * A new instance is built, not reloaded, because night mode is passed only at construction;
     * the old one is detached first so the container holds one.
     */
    private fun refreshKnowGoodStocks() {
        knowGoodStocksDelegate.detach()
        knowGoodStocksDelegate = KnowGoodStocksDelegate(
            requireActivity(),
            childFragmentManager,
            isNightMode()
        )
        knowGoodStocksDelegate.attach(this, ll_good_stocks_container)
        knowGoodStocksDelegate.loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // Positional arguments mean isRefresh true and isLogin true, so stock radio is not
        // refreshed here.
        loadData(true, true)
        refreshDelegateVisibility()
        checkExamineLayout()
    }

    private fun refreshBannerAdapters(){
        // The top pager loops when its tag is unset or true, while the ad pager needs an explicit
        // true: with both tags null, only the top banner starts looping.
        if(view_pager.tag == null || view_pager.tag as? Boolean == true){
            bannerViewAdapter.startLoop()
        }
        if(ad_view_page.tag as? Boolean == true){
            adBannerViewAdapter.startLoop()
        }
    }

    @Subscribe
    fun onHeadlineRefreshEvent(event: HeadlineRefreshEvent) {
        // Only events targeting the home tab scroll to top and trigger the header refresh.
        if (NavigatorIntentHelper.Companion.isHomeTab(event.target)) {
            //控制滚动到顶部
            scroll_view.smoothScrollTo(0, 0)
            //控制头部刷新
            refresh_layout.j()
        }
    }
}
