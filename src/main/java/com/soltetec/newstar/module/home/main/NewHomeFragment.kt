package com.soltetec.newstar.module.home.main

import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.promo.AppExtendStatus
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.databinding.FragmentNewHomeBinding
import com.soltetec.newstar.module.GlideRequestManagers
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.headline.tab.HeadlineTab
import com.soltetec.newstar.module.home.main.adapter.NewHomeAdapter
import com.soltetec.newstar.module.home.main.viewmodel.NewHomeViewModel
import com.soltetec.newstar.module.home.main.widget.NewHomeContentView
import com.soltetec.newstar.module.home.main.widget.NewHomeHeaderView
import com.soltetec.newstar.module.main.MainActivity
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.soltetec.newstar.support.widget.ZoomImageView
import com.sina.ggt.httpprovider.data.event.HomeCloseStickyEvent
import com.sina.ggt.httpprovider.data.event.RecommendContentEvent
import com.sina.ggt.httpprovider.data.event.RefreshRecommendHeaderEvent
import app.util2.RemoteConfig
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import eventbus.EventBusHelper
import app.util.DensityUtils
import app.ext.NumberUtils
import home.elroto.HomeBarFragment
import com.sina.ggt.httpprovider.data.BannerData
import org.greenrobot.eventbus.Subscribe
import app.reddot.RedDotManager
import app.data.LevelTypeItem
import app.util.StatusBarUtils
import app.headline.HeadlineTabHolder
import app.message3.MessageListEvent
import app.message3.SystemMessageEvent
import com.hyphenate.chat.EMClient
import org.greenrobot.eventbus.ThreadMode
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlin.math.abs

class NewHomeFragment : BaseMVVMFragment<NewHomeViewModel, FragmentNewHomeBinding>(),
    OnRefreshListener,
    NewHomeContentView.OnSwitchTabScrollYListener {
    companion object {
        /**
         * Held in the companion object, so one flag is shared by every instance. It is read when
         * selecting a tab and cleared by HomeCloseStickyEvent.
         */
        private var stickyHidden: Boolean = false
        fun setSticky(sticky: Boolean) {
            stickyHidden = sticky
        }
    }

    // ── 状态 ──────────────────────────────────────────────────────────
    private var pageHelper: HomeBarFragment? = null
    private var adapter: NewHomeAdapter? = null
    private var headerView: NewHomeHeaderView? = null
    private var contentView: NewHomeContentView? = null
    var tabScrollYListener: ((Int) -> Unit)? = null
    var messageCountListener: ((Int) -> Unit)? = null
    private val tabScrollYs = mutableMapOf<String, Int>()
    private val handler = Handler()

    // ── 生命周期 ──────────────────────────────────────────────────────
    override fun initView(): Unit = with(binding) {
        initScrollAndHelper()
        setupViews()
        // Paired with the unregister in onDestroyView. Subscribers touch binding, so they must not
        // outlive the view.
        EventBusHelper.register(this@NewHomeFragment)
        observeContentLayout()
    }

    override fun initViewModel() = bindViewModel()

    // ── Fragment 可见性 ───────────────────────────────────────────────
    override fun onFragmentInvisible(isVisibleToUser: Boolean) {
        super.onFragmentInvisible(isVisibleToUser)
        headerView?.startBannerAutoPlay()
        pageHelper?.markPaused()
    }

    override fun onFragmentVisible(isVisibleToUser: Boolean) {
        super.onFragmentVisible(isVisibleToUser)
        if (isVisibleToUser) {
            onFirstUserVisible()
        }
        pageHelper?.apply {
            markResumed()
            updateAvatarVisibility()
        }
        headerView?.stopBannerAutoPlay()
        refreshHeaderLayout()
        updateStatusBar()
        RedDotManager.refresh()
    }

    private fun refreshHeaderLayout() {
        headerView?.reloadLiveData()
    }

    /**
     * Returns an empty string when there is no content view or no selected tab.
     */
    fun getCurrentNewsType(): String = contentView?.mCurrentItemTab?.newsType.orEmpty()

    fun selectNewsType(newsType: String) {
        contentView?.selectTabByNewsType(newsType, stickyHidden)
    }

    fun showTab(tab: HeadlineTab) {
        contentView?.selectOrAddTab(this, tab)
    }

    fun onFirstUserVisible() {
        viewModel.loadHomeBanners()
    }

    override fun onSwitchTabScrollY() {
        val currentTab = contentView?.mCurrentItemTab ?: return
        val newsType = currentTab.newsType
        // A tab with no recorded offset yet reports 0, so switching to it resets the listener
        // instead of keeping the previous tab's offset.
        val scrollY = NumberUtils.orZero(tabScrollYs.takeIf { it.containsKey(newsType) }?.let { it[newsType] })
        tabScrollYListener?.invoke(scrollY)
    }

    // ── ViewModel 观察 ────────────────────────────────────────────────
    private fun bindViewModel() = withViewModel {
        homeBanners.observe(viewLifecycleOwner, Observer { updateHeaderList(it) })
        topBanners.observe(viewLifecycleOwner, Observer { updateAppBanner(it) })
    }

    private fun updateHeaderList(list: List<BannerData>?) {
        headerView?.setTopSlideBannerView(list.orEmpty())
    }

    private fun updateAppBanner(list: List<BannerData>?) = with(binding) {
        rlTitleBarSpace.updateLayoutParams<RelativeLayout.LayoutParams> {
            // Without top banners, the title bar space reserves the status bar plus 44dp. With
            // banners it collapses to 0.
            height =
                if (list.isNullOrEmpty()) StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dp(44) else 0
        }
        headerView?.setAppBannerView(list.orEmpty())
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refreshData()
        refreshLayout.finishRefresh(3000)
    }

    private fun refreshData() {
        // Event-bus callers can reach this after the fragment is detached, and viewModel and
        // headerView need it attached.
        if (!isAdded) return
        viewModel.loadHomeBanners()
        headerView?.apply {
            release()
            reloadLiveData()
        }
        // Top banners are only reloaded in extend status two, matching the one setup branch that
        // loads them.
        if (AppExtendStatus.isExtendStatusTwo()) {
            viewModel.loadTopBanners()
        }
    }

    private fun setupViews() = with(binding) {
        smartRefreshLayout.apply {
            // 刷新Header
            val refreshHeader = RefreshLottieHeader(requireContext(), "NewHomeFragment", true)
            refreshHeader.setRefreshListener { percent ->
                applyHeaderZoom(binding, percent)
            }
            setRefreshHeader(refreshHeader)
            setOnRefreshListener(this@NewHomeFragment)
        }
        rvOutContentList.apply {
            bindLayoutManagerAndListener(requireContext())
            setRefreshLayout(smartRefreshLayout)
        }
        // 头部布局
        val headerView = NewHomeHeaderView(requireContext()).also {
            this@NewHomeFragment.headerView = it
            it.setupHotLiveView(requireActivity())
            // 设置head代理
            it.setupDelegate(this@NewHomeFragment)
        }
        val extendState = RemoteConfig.getExtendState(NBApplication.getInstance())
        // Extend state "2" loads top banners and lets their presence size the title bar space.
        // Every other state gets a fixed status bar plus 44dp space.
        if (extendState == "2") {
            ivHeaderBg.setImageResource(R.mipmap.home_normal_bg2)
            // If the image already has its final size, measure now. Otherwise wait for the next
            // layout pass.
            if (ivHeaderBg.isLaidOut && !ivHeaderBg.isLayoutRequested) {
                ivHeaderBg.saveMeasuredSize()
            } else {
                ivHeaderBg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        // Removed first so the original size is captured only once, on the first
                        // layout.
                        view.removeOnLayoutChangeListener(this)
                        ivHeaderBg.saveMeasuredSize()
                    }
                })
            }
            headerView.applyCardBackground()
            viewModel.loadTopBanners()
            headerView.resetRecommendIconsMargin()
        } else if (extendState == "0") {
            rlTitleBarSpace.updateLayoutParams<RelativeLayout.LayoutParams> {
                height = StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dp(44)
            }
        } else {
            ivHeaderBg.setImageResource(R.mipmap.bg_new_examine)
            if (ivHeaderBg.isLaidOut && !ivHeaderBg.isLayoutRequested) {
                ivHeaderBg.saveMeasuredSize()
            } else {
                ivHeaderBg.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        view.removeOnLayoutChangeListener(this)
                        ivHeaderBg.saveMeasuredSize()
                    }
                })
            }
            headerView?.setupMarketPresenter(this@NewHomeFragment)
            rlTitleBarSpace.updateLayoutParams<RelativeLayout.LayoutParams> {
                height = StatusBarUtils.getStatusBarHeight(getContext()) + DensityUtils.dp(44)
            }
        }

        // 内容布局
        contentView = NewHomeContentView(requireContext()).apply {
            setOnSwitchTabScrollYListener(this@NewHomeFragment)
            initTabPager(this@NewHomeFragment) { scrollY ->
                tabScrollYs[HeadlineTab.MAIN_RECOMMEND.key] = scrollY
                tabScrollYListener?.invoke(scrollY)
            }
        }
        // 初始化加载适配器
        adapter = NewHomeAdapter().also {
            // The header is added before the content view, so the last adapter position targeted
            // by scrollToLast comes after the header.
            it.addChildItemView(257, headerView)
            // Safe to assert non-null: contentView was assigned just above on the same thread.
            it.addChildItemView(258, contentView!!)
            rvOutContentList.setAdapter(it)
            it.loadData()
        }

        contentView?.apply {
            onTabChangedListener = { position ->
                adapter?.let {
                    // The scroll to the last item waits 300 ms after a tab change. onDestroyView
                    // clears this handler so the delayed scroll never touches a destroyed view.
                    handler.postDelayed({
                        scrollToLast(binding, it)
                    }, 300)
                }
            }
        }

        contentView?.apply {
            onTabChangedListenerType = { type ->
                if (activity is MainActivity) {
                    (activity as MainActivity).setNewsChildTab(type)
                }
            }
        }

        headerView?.apply {
            mHeaderBgChangedListener = { show ->
                applyHeaderBg(binding, show)
            }
        }
    }

    private fun scrollToLast(binding: FragmentNewHomeBinding, it: NewHomeAdapter) {
        val smoothScroller: RecyclerView.SmoothScroller = LinearSmoothScroller(binding.rvOutContentList.context)
        smoothScroller.setTargetPosition(it.itemCount - 1)
        (binding.rvOutContentList.layoutManager as LinearLayoutManager).startSmoothScroll(smoothScroller)
    }

    // ── Header ────────────────────────────────────────────────────────
    private fun applyHeaderBg(binding: FragmentNewHomeBinding, show: Boolean) {
        if (!show) {
            // When the header background is hidden, the image goes back to a 420dp height with the
            // default drawable.
            binding.ivHeaderBg.updateLayoutParams<RelativeLayout.LayoutParams> {
                height = DensityUtils.dp(420)
            }
            GlideRequestManagers.with(requireContext())
                .load(R.drawable.home_normal_bg)
                .into(binding.ivHeaderBg)
        }
    }

    private fun applyHeaderZoom(binding: FragmentNewHomeBinding, percent: Float) {
        // The pull percent is scaled to the view's zoom ceiling. For example, 0.5 gives half of
        // maxZoom.
        binding.ivHeaderBg.setZoomPercent(percent.toDouble() * ZoomImageView.maxZoom)
    }

    // ── Scroll & StatusBar ────────────────────────────────────────────
    private fun initScrollAndHelper() = with(binding) {
        StatusBarUtils.setTransparentStatusBar(requireActivity())
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarTextColor(true)

        HomeBarFragment(activity = requireActivity(), source = "main").also {
            pageHelper = it
            it.setType("activity_icon")
            it.setPageSource("home")
            it.bindToFragment(this@NewHomeFragment, llHomeBarContainer)
        }

        rvOutContentList.setOnScrollChangeUpdateListener { dy, currentAlpha ->
            pageHelper?.applyBarStyle(dy, currentAlpha)
        }

        rvOutContentList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val header = headerView ?: return
                val absOffset = abs(header.y)
                // Banner state is refreshed only while less than 95% of the header has scrolled
                // away. With a 1000px header, an offset of 960 skips the refresh.
                if (absOffset < (header.getHeight() * 0.95)) {
                    headerView?.refreshBannerState(
                        NumberUtils.orZero(binding?.rlTitleBarSpace?.height)
                    )
                }
            }
        })
    }

    private fun updateStatusBar() {
        // Passing -1 as dy re-applies the bar style from the list's current alpha without a real
        // scroll.
        pageHelper?.applyBarStyle(-1, binding.rvOutContentList.mCurrentAlpha)
        StatusBarUtils.setTransparentStatusBar(requireActivity())
        setStatusBarColor(Color.TRANSPARENT)
        setStatusBarTextColor(true)
    }

    // ── ViewPager 高度适配 ────────────────────────────────────────────
    private fun observeContentLayout() = with(binding) {
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (vViewPagerHolder.measuredHeight > 0) {
                    // The content view fills the holder minus the home bar. For example, a 1800px
                    // holder and a 150px bar give 1650px. The listener stays until the holder has
                    // a non-zero height, then removes itself so the height is set only once.
                    val h = (vViewPagerHolder.measuredHeight) - llHomeBarContainer.height
                    contentView?.layoutParams = contentView?.layoutParams?.apply { height = h }
                    vViewPagerHolder.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
    }

    // ── 事件总线 ──────────────────────────────────────────────────────
    @Subscribe
    fun onChangeTab(eventBus: HeadlineTabHolder) {
        contentView?.onTabChannelChanged(this, eventBus)
    }

    @Subscribe
    fun onRefreshRecommendHeaderEvent(event: RefreshRecommendHeaderEvent) {
        refreshData()
        binding.rvOutContentList.smoothScrollToPosition(0)
    }

    @Subscribe
    fun onViewPagerContentChangedEvent(event: RecommendContentEvent) {
        if (!isAdded) return
        binding.rvOutContentList.setViewPagerHasContent(true)
    }

    @Subscribe
    fun headLineScrollYEvent(event: LevelTypeItem) {
        val newsType = event.type
        var scrollY = event.level
        // Tabs other than OPTIONAL and DIANTAI report a delta that is added to the stored offset,
        // and expanding resets them to 0. For example, a stored 120 plus a level of 30 gives 150.
        // OPTIONAL and DIANTAI store the reported level as is.
        if (HeadlineTab.OPTIONAL.key != event.type && HeadlineTab.DIANTAI.key != event.type) {
            scrollY =
                if (event.expanded) 0 else scrollY + NumberUtils.orZero(tabScrollYs[newsType])
        }
        tabScrollYs[newsType] = scrollY
        // The offset is always stored, but listeners are only told when the event belongs to the
        // tab now on screen. Hidden tabs keep their value for onSwitchTabScrollY.
        if (newsType == contentView?.mCurrentItemTab?.newsType) {
            tabScrollYListener?.invoke(scrollY)
        }
    }

    /** Tells the host the unread count (chat plus red-dot messages) whenever either changes. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSystemMessageEvent(event: SystemMessageEvent) = notifyMessageCount()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIMMessageEvent(event: MessageListEvent) = notifyMessageCount()

    private fun notifyMessageCount() {
        messageCountListener?.invoke(EMClient.getInstance().chatManager().unreadMessageCount + RedDotManager.getRedDotCount())
    }

    @Subscribe
    fun onCloseStickyEvent(event: HomeCloseStickyEvent) {
        // The shared flag is cleared before the isAdded check, so it resets even when this
        // fragment is detached.
        stickyHidden = false
        if (!isAdded) return
        refreshHeaderLayout()
        binding.rvOutContentList.enableVerticalScroll()
        binding.rvOutContentList.smoothScrollToPosition(0)
    }

    // ── 销毁 ──────────────────────────────────────────────────────────
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops any pending delayed tab-change scroll posted on this handler.
        handler.removeCallbacksAndMessages(null)
        EventBusHelper.unregister(this)
    }
}
