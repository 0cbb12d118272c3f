/*
 * A RelativeLayout header for the home screen that inflates its layout in init and drives two
 * banner carousels, a tools-icon area, an examine area and a hot-live strip. Each banner pairs a
 * BannerAdapter with a pager view and its dot indicator, and the view's tag records the pager's
 * last known visibility. Callers feed banner lists through the set...View methods and forward
 * scroll and lifecycle events to refreshBannerState and the auto-play methods. Those methods read
 * the tags to decide whether to report the current banner or start auto-play. Presenters are
 * attached by setupDelegate and setupMarketPresenter with a host Fragment.
 */
package com.soltetec.newstar.module.home.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.adapter.BannerAdapter
import app.base.arch.onSuccessOnly
import app.banner3.BannerPosition
import app.channel.ChannelUtils
import com.soltetec.newstar.base.provider.framework.Resource
import com.soltetec.newstar.databinding.LayoutNewHomeHeaderViewBinding
import com.sina.ggt.httpprovider.data.BannerData
import com.sina.ggt.httpprovider.data.live.HomeHotLive
import home.elroto.NewExamineDelegate
import home.elroto.ToolsBoxFragment
import home.ExposureScrollListener
import app.util.DensityUtils
import app.ext.NumberUtils
import app.ext.setGone
import app.ext.setVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.backgroundDrawable
import app.promo.AppExtendStatus
import app.promo.UserActiveTracker
import app.home.repository.RecommendRepository
import app.util.DrawableFactory
import app.util.StatusBarUtils
import app.util2.BannerJumper
import app.util2.RemoteConfig

/**
 * All view access goes through bindView, so each UI method does nothing while binding is null;
 * init sets binding, so after construction these calls reach the layout.
 */
class NewHomeHeaderView(
    context: Context,
    attrs: AttributeSet? = null,
    ) : RelativeLayout(context, attrs) { // 构造函数接受 context 和 attrs

    // Adapters (Nullable, will be set in init when binding is available)
    private var appBannerAdapter: BannerAdapter? = null // 顶部轮播图适配器
    /**
     * Despite the names, appBannerAdapter drives the topSlideBanner view and topSlideAdapter
     * drives the appBanner view.
     */
    private var topSlideAdapter: BannerAdapter? = null // 应用横幅适配器

    // 状态
    private var appBannerReady = false // 顶部轮播图是否准备好
    /**
     * Only appBannerReady is read, by startAppBannerIfReady; topSlideReady is set but not checked
     * in this class.
     */
    private var topSlideReady = false // 应用横幅是否准备好

    // Presenters
    private var toolsHelper: ToolsBoxFragment? = null // 推荐图标表现器
    /**
     * Both presenters stay null until setupDelegate or setupMarketPresenter runs, so the lifecycle
     * methods use safe calls on them.
     */
    private var marketPresenter: NewExamineDelegate? = null // 考示区域表现器

    // 观察者
    var mHeaderBgChangedListener: ((Boolean) -> Unit)? = null // 接收 Boolean 类型

    /**
     * The repository is built on first use of the repository getter, which in this class happens
     * on the first loadLiveData call.
     */
    private val repositoryLazy: Lazy<RecommendRepository> = lazy {
        RecommendRepository()
    }

    private val repository: RecommendRepository
        get() = repositoryLazy.value

    // View Binding
    private var binding: LayoutNewHomeHeaderViewBinding? = null // 设为可空


    // 设置头部卡片的背景 Drawable
    fun applyCardBackground() {
        bindView {
            // Builds a white drawable with rounded top corners via DrawableFactory and sets it as
            // the header card background.
            val bg = DrawableFactory.createTopCornerDrawable(context, 8, com.hyphenate.im.R.color.white)
            ctlHeaderCard.backgroundDrawable = bg
        }
    }

    fun setupAppBanner() {
        bindView {
            // Adapter creation and the click handler are set here; the placeholder list of one
            // empty BannerData holds the pager until setTopSlideBannerView supplies real data.
            appBannerAdapter = BannerAdapter(topSlideBanner, "main_information_new_banner") // 初始化轮播图 Adapter
            appBannerAdapter?.setPageType("home") // 设置页面类型
            topSlideBanner.setAdapter(appBannerAdapter) // 设置适配器到 Banner View
            appBannerReady = true
            appBannerAdapter?.setBanners(listOf(BannerData())) // 初始化为占位数据
            appBannerAdapter?.setOnBannerClickListener { bannerData -> BannerJumper.openBanner(bannerData, context, "main_information_new_banner", BannerPosition.BANNER_HOME.value) } // 处理轮播图点击
        }
    }

    fun setupTopSlideBanner() {
        bindView {
            // Called from switchToOldViews, so the appBanner pager gets an adapter only once the
            // view switches to that layout.
            topSlideAdapter = BannerAdapter(appBanner, BannerPosition.HXG_SYBANNER_TOP.value) // 初始化应用横幅 Adapter
            topSlideAdapter?.setPageType(BannerPosition.HXG_SYBANNER_TOP.value) // 设置页面类型
            appBanner.setAdapter(topSlideAdapter) // 设置适配器
            topSlideReady = true
            topSlideAdapter?.setBanners(listOf(BannerData())) // 初始化为占位数据
            // Clicks on this carousel are reported to UserActiveTracker before BannerJumper opens
            // the target, so each click is tracked first.
            topSlideAdapter?.setOnBannerClickListener { bannerData -> UserActiveTracker.reportBannerTopJumpMini(context, bannerData) // 处理应用横幅点击
                BannerJumper.openBanner(bannerData, context, BannerPosition.HXG_SYBANNER_TOP.value, BannerPosition.HXG_SYBANNER_TOP.value) }
        }
    }

    fun startAppBannerIfReady() {
        // Guards against starting auto-play before setupAppBanner has created the adapter; since
        // init calls it, the flag is true after construction.
        if (appBannerReady) {
            appBannerAdapter?.startAutoPlay()
        }
    }

    // 根据轮播图在屏幕上是否可见，刷新轮播图状态
    fun refreshBannerState(currentTabIndex: Int) {
        bindView {
            marketPresenter?.refreshAdExposure()

            // 检查顶部滑动轮播图可见性
            val isTopSlideVisible: Boolean = ExposureScrollListener.visibilityChecker.isViewShownAt(topSlideBanner, topSlideBanner.getHeight())
            if (isTopSlideVisible != topSlideBanner.getTag()) {
                if (!isTopSlideVisible && topSlideBanner.getTag() == true) { // 从可见变为不可见
                    appBannerAdapter?.reportCurrentBanner()
                }
                topSlideBanner.setTag(isTopSlideVisible)
                appBannerAdapter?.setPaused(isTopSlideVisible)
            }

            // 检查应用推广横幅可见性
            if (AppExtendStatus.isExtendStatusTwo()) {
                val isAppBannerVisible: Boolean = ExposureScrollListener.visibilityChecker.isViewShownAt(appBanner, appBanner.getHeight())
                if (isAppBannerVisible != appBanner.getTag()) {
                    if (!isAppBannerVisible && appBanner.getTag() == true) { // 从可见变为不可见
                        topSlideAdapter?.reportCurrentBanner()
                    }
                    appBanner.setTag(isAppBannerVisible)
                    topSlideAdapter?.setPaused(isAppBannerVisible)
                }
            }
        }
    }

    // 设置应用横幅区域的上边距
    fun setAppBannerTopMargin(useDefaultMargin: Boolean) {
        bindView {
            val params: LinearLayoutCompat.LayoutParams = appBannerLayout.getLayoutParams() as LinearLayoutCompat.LayoutParams
            // With the default margin the top is 0; otherwise it clears the value from dp(44) plus
            // the status bar height. For example, if dp(44) returns 132 and the status bar is 72,
            // the margin is 204.
            params.topMargin = if (useDefaultMargin) 0 else DensityUtils.dp(44) + StatusBarUtils.getStatusBarHeight(context)
            appBannerLayout.setLayoutParams(params)
        }
    }

    // 隐藏考示区域，显示应用横幅区域
    fun switchToOldViews() {
        bindView {
            // Hides the examine area, shows the app-banner block, then wires its adapter, so
            // setAppBannerView has an adapter to fill afterwards.
            examineContainer.setGone()
            appBannerLayout.setVisible()
            setupTopSlideBanner()
        }
    }

    // 更新顶部轮播图的 UI 内容
    fun setTopSlideBannerView(banners: List<BannerData>) {
        bindView {
            if (banners.isNotEmpty()) {
                // The carousel stays hidden only for channels 211/214 when the remote check flag
                // is false; every other channel shows it.
                if (ChannelUtils.isChannel211Or214(context)) {
                    if (RemoteConfig.isHuaWeiCheckNew(context)) {
                        topSlideBanner.setVisible()
                        drawableIndicator.setVisible()
                    } else {
                        topSlideBanner.setGone()
                        drawableIndicator.setGone()
                    }
                } else {
                    topSlideBanner.setVisible()
                    drawableIndicator.setVisible()
                }
                // Marking the tag true lets the auto-play methods treat this carousel as visible
                // before any scroll check has run.
                topSlideBanner.setTag(true)
                appBannerAdapter?.setBanners(banners)
                drawableIndicator.setSpacing(DensityUtils.dp(3))
                drawableIndicator.setBounds(DensityUtils.dp(6), DensityUtils.dp(3), DensityUtils.dp(10), DensityUtils.dp(3))
                drawableIndicator.setBitmaps(com.nortevio.silver.R.drawable.banner_normal_dot, com.nortevio.silver.R.drawable.banner_checked_dot)
                // The indicator is bound to the pager after the adapter gets the new list, then
                // auto-play starts.
                drawableIndicator.setupWithViewPager(topSlideBanner)
                appBannerAdapter?.startAutoPlay() // 开始自动播放
            } else {
                topSlideBanner.setGone()
                drawableIndicator.setGone()
            }
        }
    }

    // 更新应用横幅的 UI 内容
    fun setAppBannerView(banners: List<BannerData>) {
        bindView {
            if (banners.isNotEmpty()) {
                // Same channel rule as the top carousel, but it also sets the block's top margin.
                // When hidden, the margin switches to the dp(44)-plus-status-bar offset.
                if (ChannelUtils.isChannel211Or214(context)) {
                    if (RemoteConfig.isHuaWeiCheckNew(context)) {
                        appBanner.setVisible()
                        appIndicator.setVisible()
                        setAppBannerTopMargin(true)
                    } else {
                        appBanner.setGone()
                        appIndicator.setGone()
                        setAppBannerTopMargin(false)
                    }
                } else {
                    setAppBannerTopMargin(true)
                    appBanner.setVisible()
                    appIndicator.setVisible()
                }
                appBanner.setTag(true)
                topSlideAdapter?.setRoundCorners(false)
                topSlideAdapter?.setBanners(banners)
                appIndicator.setSpacing(DensityUtils.dp(3))
                appIndicator.setBounds(DensityUtils.dp(6), DensityUtils.dp(3), DensityUtils.dp(10), DensityUtils.dp(3))
                appIndicator.setBitmaps(com.nortevio.silver.R.drawable.banner_normal_dot, com.nortevio.silver.R.drawable.banner_checked_dot)
                appIndicator.setupWithViewPager(appBanner)
                topSlideAdapter?.startAutoPlay() // 开始自动播放
            } else {
                appBanner.setGone()
                appIndicator.setGone()
            }
        }
    }

    // 重置推荐图标的上边距
    fun resetRecommendIconsMargin() {
        bindView {
            val params: LinearLayoutCompat.LayoutParams =
                recommendIcons.getLayoutParams() as LinearLayoutCompat.LayoutParams
            // Replaces whatever top margin the icon grid had with DensityUtils.defaultTopMargin().
            params.topMargin = DensityUtils.defaultTopMargin()
            recommendIcons.setLayoutParams(params)
        }
    }

    // 设置考示区域表现器
    fun setupMarketPresenter(fragment: Fragment) {
        bindView {
            // A new delegate is created on each call, so the isBound check applies to that fresh
            // instance.
            marketPresenter = NewExamineDelegate()
            if (marketPresenter?.isBound() == false) {
                marketPresenter?.bindToFragment(fragment, examineContainer)
            }
            val params: RelativeLayout.LayoutParams = ctlHeaderCard.getLayoutParams() as RelativeLayout.LayoutParams
            // The header card overlaps upward by dp(-12) unless the channel is 211/214 with the
            // remote flag false. The callback in setupDelegate uses the same rule, written the
            // other way round.
            params.topMargin = if (!ChannelUtils.isChannel211Or214(context) || RemoteConfig.isHuaWeiCheckNew(context)) DensityUtils.dp(-12) else 0
            ctlHeaderCard.setLayoutParams(params)
        }
    }

    // 刷新已绑定的表现器及金刚区
    fun release() {
        // Despite the name, this refreshes: it reloads icons, refreshes examine data and refreshes
        // the grid banner list, but only for presenters that are already bound.
        if (toolsHelper?.isBound() == true) {
            toolsHelper?.loadIcons()
        }
        if (marketPresenter?.isBound() == true) {
            marketPresenter?.refreshData()
        }
        binding?.tvTempGridBanner?.refreshList()
    }

    fun startBannerAutoPlay() {
        // Stops the top-slide carousel first. It then reports its current banner only when the
        // adapter holds items, with null count counted as zero, and the tag is null or true.
        appBannerAdapter?.stopAutoPlay()
        bindView {
            if (NumberUtils.orZero(appBannerAdapter?.getCount()) > 0 && (topSlideBanner.getTag() == null || topSlideBanner.getTag() as? Boolean == true)) {
                appBannerAdapter?.reportCurrentBanner()
            }
        }
        if (AppExtendStatus.isExtendStatusTwo()) {
            topSlideAdapter?.reportCurrentBanner()
        }
        // Also clears the tools state and releases the examine presenter, so it pairs with
        // stopBannerAutoPlay, which resumes them.
        toolsHelper?.clearState()
        marketPresenter?.releaseResources()
    }

    fun stopBannerAutoPlay() {
        bindView {
            // Restarts auto-play under the same non-empty-and-visible tag check used in
            // startBannerAutoPlay. The appBanner carousel is checked only when extend status two
            // holds.
            if (NumberUtils.orZero(appBannerAdapter?.getCount()) > 0 && (topSlideBanner.getTag() == null || topSlideBanner.getTag() as? Boolean == true)) {
                appBannerAdapter?.startAutoPlay()
            }

            if (AppExtendStatus.isExtendStatusTwo()) {
                if (NumberUtils.orZero(topSlideAdapter?.getCount()) > 0 && (appBanner.getTag() == null || appBanner.getTag() as? Boolean == true)) {
                    topSlideAdapter?.startAutoPlay()
                }
            }
        }
        toolsHelper?.releaseResources()
        marketPresenter?.resumeRefresh()
    }

    // 刷新数据
    fun reloadLiveData() {
        // Delegates to loadLiveData with no extra state.
        loadLiveData()
    }

    // 加载热门直播数据，最多显示 4 条，没有数据时隐藏直播视图
    fun loadLiveData() {
        // Each call launches on a new Main-dispatcher scope, so the repository result is applied
        // to the views on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            val dataResource: Resource<List<HomeHotLive>> = repository.getNewHotLiveList()
            dataResource.onSuccessOnly {
                binding?.flDynamicPanel?.setGone() // 隐藏动态面板
                // At most the first 4 items are used; for example, 6 items show 4. A null or empty
                // list collapses the live view to height 0 instead of hiding it.
                if (dataResource.data?.take(4).isNullOrEmpty()) {
                    binding?.hotLiveView?.let { hotLiveView ->
                        val params: ConstraintLayout.LayoutParams = hotLiveView.getLayoutParams() as ConstraintLayout.LayoutParams
                        params.height = 0
                        hotLiveView.setLayoutParams(params)
                    }
                } else {
                    binding?.hotLiveView?.updateData(dataResource.data.take(4))
                    binding?.hotLiveView?.let { hotLiveView ->
                        val params: ConstraintLayout.LayoutParams = hotLiveView.getLayoutParams() as ConstraintLayout.LayoutParams
                        // WRAP_CONTENT restores the height after an earlier call may have set it
                        // to 0.
                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        hotLiveView.setLayoutParams(params)
                    }
                }
            }
        }
    }

    /**
     * 设置推荐图标表现器
     * @param fragment 关联的 Fragment
     */
    fun setupDelegate(fragment: Fragment) {
        bindView {
            toolsHelper = ToolsBoxFragment()
            if (toolsHelper?.isBound() == false) {
                toolsHelper?.bindToFragment(fragment, recommendIcons)
            }
            // When the icons become visible, the listener is told false and the header card margin
            // is reapplied with the same channel rule as in setupMarketPresenter.
            toolsHelper?.visibilityCallback = { visible: Boolean ->
                if (visible) {
                    mHeaderBgChangedListener?.invoke(false)
                    val params: RelativeLayout.LayoutParams = ctlHeaderCard.getLayoutParams() as RelativeLayout.LayoutParams
                    params.topMargin = if (ChannelUtils.isChannel211Or214(context) && !RemoteConfig.isHuaWeiCheckNew(context)) 0 else DensityUtils.dp(-12)
                    ctlHeaderCard.setLayoutParams(params)
                }
            }
        }
    }

    fun setupHotLiveView(activity: FragmentActivity) {
        // Gives the live view an activity for its adapter; with a null binding nothing happens.
        binding?.hotLiveView?.setupAdapter(activity)
    }

    // 仅在 binding 可用时执行
    fun bindView(block: LayoutNewHomeHeaderViewBinding.() -> Unit) {
        // Runs the block with the binding as receiver, so inside it layout ids such as
        // topSlideBanner resolve directly.
        binding?.let {
            block(it)
        }
    }

    /**
     * This block comes after every property declaration, and Kotlin runs initializers in text
     * order. Moving it above them would let the null and false initializers overwrite what
     * setupAppBanner assigns.
     */
    init {
        binding = LayoutNewHomeHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)
        setupAppBanner() // 初始化顶部轮播图
        applyCardBackground() // 应用背景 Drawable
    }
}
