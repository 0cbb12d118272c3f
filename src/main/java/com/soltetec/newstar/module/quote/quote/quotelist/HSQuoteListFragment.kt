/*
 * Builds a scrolling page of quote modules and keeps them in step with user visibility and
 * refreshes. Delegates are attached to their containers through bindToFragment, and the remaining
 * modules are added as child fragments. Pull-to-refresh reloads every module and then posts
 * EnabledFlag. While subscribed, this fragment receives that event back and ends the refresh
 * animation. The fragment subscribes to the event bus in onUserVisible and unsubscribes in
 * onUserInvisible, so bus events only arrive while the page is shown. Delegates are paused and
 * resumed on the same visibility changes, and the radar container's exposure drives a feature
 * trace.
 */
package com.soltetec.newstar.module.quote.quote.quotelist

import quote.abnormal.AbnormalAlarmDelegate
import quote.abnormal.HSStockRankDelegate
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import eventbus.EventBusHelper
import com.nortevio.silver.R
import com.soltetec.newstar.base.provider.framework.NBLazyFragment
import com.soltetec.newstar.module.quote.quatalia.hsquote.HsQuataLiaFragment
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.MainInflowEvent
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.NorthInflowEvent
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.data.OverViewEvent
import com.soltetec.newstar.module.quote.stockchange.StockChangeEnterFragment
import com.soltetec.newstar.support.widget.RefreshLottieHeader
import com.sina.ggt.sensorsdata.FeatureTraceEvent
import com.sina.ggt.sensorsdata.SensorsDataHelper
import hp.DtRankingFragment
import app.data.EnabledFlag
import event.NetworkConnectEvent
import app.util.DensityUtils
import home.ExposureScrollListener
import home.VisibilityListener
import kotlinx.android.synthetic.main.fragment_quote_list_hs.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.quote.bkrank.IndexQuoteFragment
import presenter.BasePresenter2
import quotes.SimpleQuote as Transaction
import app.research.IconsBoxFragment

class HSQuoteListFragment : NBLazyFragment<BasePresenter2<*, *>>() {
    /**
     * These lateinit delegates are assigned only in initDelegates, which runs from onViewCreated.
     * Any access before that point throws.
     */
    private lateinit var indexDelegate: IndexQuoteFragment
    private lateinit var subReportDelegate: IconsBoxFragment
    private lateinit var indexAbnormalDelegate: AbnormalAlarmDelegate
    private lateinit var rankDelegate: HSStockRankDelegate
    private var quataLiaFragment: HsQuataLiaFragment? = null
    private var stockChangeFragment: StockChangeEnterFragment? = null
    private var dragonDelegate: DtRankingFragment? = null

    /**
     * A value of -1 means no scroll is pending. After a scroll is performed, applyPendingScroll
     * resets the field to -1.
     */
    private var pendingScrollTarget: Int = -1
    /**
     * The trace is paused and resumed through trackUserVisible, both from fragment visibility
     * changes and from scroll exposure of the radar container.
     */
    private var leidaTrace = FeatureTraceEvent("market_leida")

    private fun trackUserVisible(visible: Boolean) {
        if (visible) leidaTrace.onUserVisible() else leidaTrace.onUserInvisible()
    }

    /** 结束刷新状态；参数为 true 时同时重新加载指数异动与龙虎榜数据 */
    public fun refreshQuotes(keepRefreshHeader: Boolean = true) {
        // The safe call skips finishing the refresh when the view is gone. When the flag is false,
        // only the header is closed, which is the path taken for the EnabledFlag event this
        // fragment posts itself.
        refresh_layout?.finishRefresh()
        if (keepRefreshHeader) {
            indexAbnormalDelegate.loadAlarms()
            dragonDelegate?.refreshData()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: OverViewEvent) {
        // The value is read in index order 0, 2, 1, and null entries become 0. For example, [5, 3,
        // 8] calls updateHighLow(5, 8, 3). A null value clears the display with zeros and a true
        // fourth argument. The inline let allows return to leave onEvent when the view no longer
        // exists.
        event.value?.let {
            if (marketSummaryView == null) {
                return
            }
            marketSummaryView
                .updateHighLow(it[0] ?: 0, it[2] ?: 0, it[1] ?: 0)
        } ?: run {
            if (marketSummaryView == null) {
                return
            }
            marketSummaryView
                .updateHighLow(0, 0, 0, true)
        }
    }

    /**
     * The first time the page is shown, it loads the alarms, the ranking and the icons.
     */
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        refreshQuotes()
        subReportDelegate.loadIcons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onNetworkConnectEvent(event: NetworkConnectEvent) {
        // After connectivity returns, the same data as the first load is fetched again.
        refreshQuotes()
        subReportDelegate.loadIcons()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onRefreshEvent(event: EnabledFlag) {
        refreshQuotes(keepRefreshHeader = false)
    }

    override fun onUserInvisible() {
        super.onUserInvisible()
        // Unsubscribing here means events posted while the page is hidden are missed.
        // onUserVisible makes up for this by refreshing on return.
        EventBusHelper.unregister(this)
        indexDelegate.onPause3()
        indexAbnormalDelegate.onViewInvisibleToUser()
        subReportDelegate.cancelIconRequest()
        dragonDelegate?.unregisterEventBus()
        // 触发判断用户不可见
        val containerView = ll_ai_radar_container
        // The trace is only paused if the container's tag is Boolean true. A missing container or
        // any other tag skips it.
        if (containerView?.tag == true) {
            trackUserVisible(false)
        }
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Subscription is paired with the unregister call in onUserInvisible, so each user-visible
        // period has exactly one subscription.
        EventBusHelper.register(this)
        indexDelegate.onResume3()
        indexAbnormalDelegate.onViewVisibleToUser()
        subReportDelegate.refreshIcons()
        dragonDelegate?.registerEventBus()
        // 触发判断用户可见
        val containerView = ll_ai_radar_container
        // This uses the same tag check as the invisible path, so the trace resumes only for a
        // container marked true.
        if (containerView?.tag == true) {
            trackUserVisible(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are attached before the delegates exist. This works because the refresh
        // listener only touches the delegates when a refresh happens later. The pending scroll
        // runs last, once the scroll view and its content are present.
        initListeners()
        initDelegates()
        applyPendingScroll()
    }

    private fun applyPendingScroll() {
        // The call returns early unless the fragment is added and the target is 304. In that case
        // the value stays stored so that onViewCreated can apply it.
        if (!isAdded || pendingScrollTarget != 304) return
        hs_quote_scroll_view.fullScroll(View.FOCUS_DOWN)
        pendingScrollTarget = -1
    }

    /**
     * 滚动到指定模块，目前仅 304 会滚动到底部。
     * 若 Fragment 尚未就绪则暂存，视图创建后自动执行。
     */
    fun requestScroll(target: Int) {
        pendingScrollTarget = target
        applyPendingScroll()
    }

    private fun initDelegates() {
        // The index module starts from the default list returned by hsIndexQuotes.
        val defaultQuotes: List<Transaction> = IndexQuoteFragment.hsIndexQuotes()
        indexDelegate = IndexQuoteFragment(defaultQuotes)
        indexDelegate.bindToFragment(this, ll_top_quote_container)

        marketSummaryView.setup(childFragmentManager)

        ll_index_abnormal_container.let {
            indexAbnormalDelegate = AbnormalAlarmDelegate(requireActivity(), this)
            indexAbnormalDelegate.bindToFragment(this, it)
        }

        // Using replace swaps out any fragment already in the container instead of stacking a
        // second one on top.
        stockChangeFragment = StockChangeEnterFragment.newInstance().also { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.ll_stock_abnormal_container, fragment)
                .commit()
        }

        quataLiaFragment = HsQuataLiaFragment().also { fragment ->
            childFragmentManager.beginTransaction()
                .replace(R.id.ll_ai_radar_container, fragment)
                .commit()
        }

        ll_research_report_container.let {
            subReportDelegate = IconsBoxFragment(requireActivity())
            subReportDelegate.bindToFragment(this, it)
        }

        ll_rank_container.let {
            rankDelegate = HSStockRankDelegate(requireActivity(), this)
            rankDelegate.bindToFragment(this, it)
        }

        // This delegate is nullable, so every later call uses a safe call.
        dragonDelegate = DtRankingFragment(childFragmentManager).also { dragon ->
            dragon.bindToFragment(this, dragonContainer)
        }
    }

    private fun initListeners() {
        refresh_layout.apply {
            // The non-null assertion relies on this running from onViewCreated, while the fragment
            // is attached.
            setRefreshHeader(RefreshLottieHeader(this@HSQuoteListFragment.context!!, "HSQuoteListFragment"))
            setEnableLoadMore(false)// 禁用上拉加载
            // Each pull records a click event and then reloads every module. The EnabledFlag it
            // posts comes back to onRefreshEvent to close the header, and HSOverviewFragment
            // reloads its overview if it is visible.
            setOnRefreshListener {
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                    .withElementContent("refresh_market_homepage")
                    .withParam("refresh_way", "drop_down_refresh")
                    .track()

                subReportDelegate.loadIcons()
                quataLiaFragment?.refreshOnNetwork()
                stockChangeFragment?.requestStockChanges()
                indexAbnormalDelegate.loadAlarms()
                dragonDelegate?.refreshData()
                marketSummaryView.refresh()
                EventBus.getDefault().post(EnabledFlag(true))
            }
        }
        hs_quote_scroll_view?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (hs_quote_scroll_view == null) return
                val height = hs_quote_scroll_view.height
                // The listener waits for a layout pass that gives the scroll view a nonzero
                // height. It then removes itself, so later layouts do not run it again.
                if (height > 0) {
                    val layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        height
                    )
                    layoutParams.setMargins(
                        0,
                        DensityUtils.dp2px(24),
                        0,
                        0
                    )
                    hs_quote_scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        val containerView = ll_ai_radar_container
        // Only the radar container is watched for exposure. Its visibility changes are forwarded
        // to trackUserVisible.
        val exposureViews = listOf(containerView)
        val visibilityListener = object : VisibilityListener {
            override fun onVisibilityChanged(view: View, visible: Boolean) {
                println("view===========>$visible")
                trackUserVisible(visible)
            }

            override fun onScrollChange(
                view: View?,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int
            ) {
            }

        }
        hs_quote_scroll_view.setOnChangeListener(ExposureScrollListener(Pair(exposureViews, visibilityListener)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: NorthInflowEvent) {
        // The event's reset flag is passed as empty, which tells the view to clear the north
        // inflow figure.
        marketSummaryView
            .updateNorthInflow(event.value, empty = event.reset)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: MainInflowEvent) {
        // The reset flag is handled the same way as in the north inflow handler, here for the main
        // net inflow figure.
        marketSummaryView
            .updateMainNetInflow(event.value, empty = event.reset)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_quote_list_hs
    }

    companion object

}
