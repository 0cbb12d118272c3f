/*
 * Shows a detail page for one stock or plate: a title bar, a chart child fragment, a lanrivan
 * child fragment and a plate stock list, all inside a pull-to-refresh layout. onViewCreated
 * resolves the Stock from the arguments and builds the child fragments. onResume registers with
 * EventBus, starts a quote subscription and requests stock detail; onPause undoes the first two,
 * and onDestroyView also drops the detail request and any pending handler work. Detail results are
 * written into the shared stock, passed to the chart as ei and posted as a StockEvent, which this
 * fragment also handles to refresh its title bar. The chart's indicator callback switches between
 * a portrait layout and a landscape layout with a full-height chart.
 */
package com.soltetec.newstar.module.quote.detail.plate

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout

import com.nortevio.silver.R
import com.nortevio.stock.chart.ChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.LineType
import com.lorneza.data.Stock
import com.lorneza.data.StockDetail
import com.lorneza.data.result.FdResult
import com.soltetec.newstar.base.provider.framework.NBBaseFragment
import com.soltetec.newstar.module.NBApplication
import com.soltetec.newstar.module.quote.optional.manager.OptionalManager
import com.soltetec.newstar.module.quote.view.QuoteTitleBar
import com.soltetec.newstar.module.search.SearchActivity
import com.soltetec.newstar.support.widget.HeaderRefreshView

import chart.gesture.ChartActionCallback
import display.ScreenUtils
import app.news2.KickEvent
import app.news2.StockEvent
import app.util2.FragmentUtils
import app.util2.StockUtils
import app.util2.openLoginPage
import network2.ApiProvider
import app.data.UserPermissionChangedEvent as UserPermissionEvent
import app.base.arch.BaseRxPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import rx.Subscription
import subscriber.ApiSubscriber
import app.util.ToastUtil
import mivarex.TradeHelper
import app.user.UserHelper

import kotlinx.android.synthetic.main.plate_fragment.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements ChartActionCallback so the chart child can ask whether it is full screen, toggle
 * orientation and report highlight show or hide.
 */
class PlateFragment : NBBaseFragment<BaseRxPresenter<*, *>>(), ChartActionCallback {

    /**
     * Assigned in onViewCreated, so it must not be read earlier. subscribeStockDetail later
     * mutates it through setStockDetail.
     */
    private lateinit var stock: Stock
    /**
     * Cached by initChartFragment, whether the chart was newly created or restored by tag, and
     * stays null until then.
     */
    private var chartFragment: ChartFragment? = null
    /**
     * Only assigned when initPlateStockFragment creates a new instance, so it stays null when the
     * child was restored by tag.
     */
    private var plateStockFragment: PlateStockFragment? = null
    /**
     * The pending stock detail request, unsubscribed before each new request and in onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * The live quote task; refreshQuoteSubscription cancels it before replacing it, so at most one
     * task set is held here.
     */
    private var quoteTask: TaskGroup? = null

    /**
     * Runs the delayed refresh finish and the posted event work; onDestroyView clears all its
     * pending callbacks.
     */
    val handler = Handler()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.plate_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // arguments!! throws if the fragment was not created with arguments, while a missing
        // parcelable falls back to an empty Stock. A non-null result from completeStock then
        // replaces it.
        stock = arguments!!.getParcelable<Stock>(STOCK_KEY) ?: Stock()
        NBApplication.getInstance().completeStock(stock)?.let {
            stock = it
        }
        // The stock must be resolved first because every init step below reads it.
        initTitleBar()
        initStickyContainerHeight()
        initLanrivanFragment()
        initRefreshLayout()
        initChartFragment()
        initPlateStockFragment()
        updateOpenAccountVisibility()
        initAddOptional()
    }

    private fun initTitleBar() {
        title_bar.setMarketStatusVisible(false);
        updateTitleBar()
        title_bar.setQuoteTitleBarListener(object : QuoteTitleBar.QuoteTitleBarListener {
            override fun onBackClicked() {
                onHandleBack()
            }

            override fun onSearchClicked() {
                startActivity(SearchActivity.createCommonIntent(activity!!, "stockpage"))
            }

            override fun onCfdClicked() {
            }

            override fun onShortClicked() {
            }

            override fun onMortgageClicked() {
            }

            override fun onLoanRateClicked() {
            }

            override fun onExpandChanged(isExpanded: Boolean) {
            }
        })
    }

    private fun initStickyContainerHeight() {
        nested_scroll_view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener is only removed once a nonzero height is seen, so layout passes
                // that report 0 keep it attached. For example, a 1200 px scroll view gives the
                // sticky container a height of 1200 px.
                val measuredHeight = nested_scroll_view.height
                if (measuredHeight != 0) {
                    val params = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        measuredHeight
                    )
                    ll_sticky_container.layoutParams = params
                    // removeOnGlobalLayoutListener exists from API 16, and the older, deprecated
                    // name is used below that level.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        nested_scroll_view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    } else {
                        nested_scroll_view.viewTreeObserver.removeGlobalOnLayoutListener(this)
                    }
                }
            }
        })
    }

    private fun initLanrivanFragment() {
        // The tag lookup stops a second child from being added when the FragmentManager has
        // already restored this fragment after recreation.
        if (childFragmentManager.findFragmentByTag(PlateLanrivanFragment::class.java.simpleName) == null) {
            val fragment = PlateLanrivanFragment.newInstance(stock)
            FragmentUtils.replaceFragmentWithTag(
                childFragmentManager,
                R.id.lanrivan_container, fragment,
                PlateLanrivanFragment::class.java.simpleName, false, true
            )
        }
    }

    private fun initRefreshLayout() {
        refreshLayout.setRefreshHeader(HeaderRefreshView(activity!!))
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { onRefresh() }
    }

    private fun initChartFragment() {
        var fragment =
            childFragmentManager.findFragmentByTag(ChartFragment::class.java.simpleName)
        // Built even when a restored chart is reused, but it is only used when a new chart is
        // created.
        val categoryInfo = buildCategoryInfo()
        if (fragment == null) {
            fragment = ChartFragment.newInstance(categoryInfo)
            FragmentUtils.replaceFragmentWithTag(
                childFragmentManager,
                R.id.fl_chart_container, fragment,
                ChartFragment::class.java.simpleName, false, true
            )
        }
        // Casting the result of the tag lookup throws if that tag ever holds a fragment of another
        // type.
        val chart = fragment as ChartFragment
        chartFragment = chart
        chart.setIndividualVisible(true)
        chart.setFragmentListener(this)
    }

    private fun initPlateStockFragment() {
        if (childFragmentManager.findFragmentByTag(PlateStockFragment::class.java.simpleName) == null) {
            val fragment = PlateStockFragment.newInstance(stock)
            plateStockFragment = fragment
            FragmentUtils.replaceFragmentWithTag(
                childFragmentManager,
                R.id.fl_plate_stock_container,
                fragment,
                PlateStockFragment::class.java.simpleName,
                false,
                true
            )
        }
    }

    private fun initAddOptional() {
        updateOptionalButtons()
        // Toggles the optional (watch list) state. The add branch can fail when OptionalManager
        // reports no room left.
        fl_add_optional.setOnClickListener {
            if (OptionalManager.isOptional(stock)) {
                OptionalManager.removeStock(stock)
            } else {
                if (OptionalManager.canAddMoreStocks()) {
                    OptionalManager.addStock(requireContext(), stock)
                    ToastUtil.showToast(NBApplication.getInstance().resources.getString(R.string.text_added))
                } else {
                    ToastUtil.showToast(NBApplication.getInstance().resources.getString(R.string.add_stock_failed))
                    // Returns early so the buttons are not refreshed, because nothing changed.
                    return@setOnClickListener
                }
            }
            updateOptionalButtons()
        }
    }

    private fun onRefresh() {
        // Only non-test HK stocks re-subscribe quotes and refresh the chart. For all other stocks
        // the pull only shows the spinner.
        if (stock.isHkExchange && !UserHelper.getInstance().isTestMode) {
            refreshQuoteSubscription()
            val chartFragment =
                childFragmentManager.findFragmentByTag(ChartFragment::class.java.simpleName) as? ChartFragment
            chartFragment?.refreshIfShown()
        }

        // The spinner always stops after a fixed 1000 ms, whether or not the requests have
        // finished.
        handler.postDelayed({
            finishRefresh()
        }, 1000)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The branch is chosen from the activity's requested orientation, not from newConfig.
        if (activity!!.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            ll_bottom_container?.visibility = View.VISIBLE
            space?.visibility = View.VISIBLE
            updateOpenAccountVisibility()
            lanrivan_container?.visibility = View.VISIBLE
            ll_sticky_container.visibility = View.VISIBLE
            val layoutParams = fl_chart_container?.layoutParams
            layoutParams?.height = resources.getDimensionPixelSize(R.dimen.quote_chart_height)
            showBottomShadow()
        } else {
            ll_bottom_container?.visibility = View.GONE
            space?.visibility = View.GONE
            lanrivan_container?.visibility = View.GONE
            ll_sticky_container.visibility = View.GONE
            hideOpenAccountLayout()
            val layoutParams = fl_chart_container?.layoutParams
            val screenHeight = ScreenUtils.getScreenHeight(context!!)
            // The chart fills the screen height minus 54dp. For example, on a 1920 px screen with
            // density 3, 54dp is 162 px, so the chart is 1758 px tall.
            layoutParams?.height = (screenHeight - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                54f,
                resources.displayMetrics
            )).toInt()
            hideBottomShadow()
        }
    }

    private fun finishRefresh() {
        refreshLayout?.finishRefresh()
    }

    private fun buildCategoryInfo(): CategoryInfo {
        // Inside apply, a bare `stock` would be CategoryInfo's own getStock() (market still unset); this page's stock is meant.
        val stock = this.stock
        return CategoryInfo().apply {
            setMarketCode(stock.market, stock.code)
            // US is checked first and gives 2, HK gives 1, and any other exchange gives 0.
            type = if (stock.isUsExchange) 2
            else if (stock.isHkExchange) 1
            else 0
            // preClose is only set when statistics exist; otherwise CategoryInfo keeps its
            // default.
            stock.statistics?.let {
                preClose = stock.statistics.preClosePrice.toFloat()
            }
            isHkUsHsgt = true;
            exchange = stock.exchange
            val ei = stock.ei
            // The stock's own ei is preferred, with stockDetail.ei as the fallback. toInt throws
            // if the string is not numeric.
            if (!ei.isNullOrEmpty()) {
                this@apply.ei = stock.ei.toInt();
            } else {
                stock.stockDetail?.let {
                    val detailEi = stock.stockDetail.ei
                    if (!detailEi.isNullOrEmpty()) {
                        this@apply.ei = stock.stockDetail.ei.toInt()
                    }
                }
            }
        }
    }

    private fun refreshQuoteSubscription() {
        quoteTask?.cancelAll()

        // Uses the same HK and test-mode condition as onRefresh and updateOpenAccountVisibility:
        // HK non-test stocks get the limited quote feed.
        val task = if (stock.isHkExchange && !UserHelper.getInstance().isTestMode) {
            ProfitCalculator.subscribeLimitedQuote(stock)
        } else {
            ProfitCalculator.subscribeQuote(stock)

        }

        quoteTask = task
    }

    private fun cancelQuoteSubscription() {
        quoteTask?.cancelAll()
    }

    private fun subscribeStockDetail() {
        subscription?.unsubscribe()
        // Sends the trade login token as the user id.
        subscription = ApiProvider.getStockDetailApi().getStockDetail(getCurrentUserId(), stock.symbol, stock.exchange)
            .subscribe(object : ApiSubscriber<FdResult<StockDetail>>() {

                override fun onNext(result: FdResult<StockDetail>?) {
                    if (result != null && result.isSuccess) {
                        // Mutates the stock shared by this page, then forwards ei to the chart
                        // when present. The event is posted with code 6.
                        stock.setStockDetail(result.data)
                        val detailEi = result.data?.ei
                        if (detailEi != null && detailEi.isNotEmpty()) {
                            chartFragment?.setEi(detailEi.toInt())
                        }
                        EventBus.getDefault().post(StockEvent(stock, 6))
                    }
                }
            })
    }

    private fun showBottomShadow() {
        bottom_shadow.visibility = View.VISIBLE
    }

    private fun hideBottomShadow() {
        bottom_shadow.visibility = View.INVISIBLE
    }

    private fun updateTitleBar() {
        title_bar.setData(stock)
    }

    private fun getCurrentUserId(): String {
        return TradeHelper.getInstance().loginToken
    }

    private fun updateOpenAccountVisibility() {
        // The open-account layout is shown only for HK stocks when not in test mode.
        if (UserHelper.getInstance().isTestMode || !stock.isHkExchange) {
            hideOpenAccountLayout()
        } else {
            showOpenAccountLayout()
        }
    }

    private fun showOpenAccountLayout() {
        // The early return also avoids setting the click listener again when the layout is already
        // visible. The listener only opens the login page when the user is not logged in.
        if (layout_open_account?.visibility == View.VISIBLE) {
            return;
        }
        layout_open_account?.visibility = View.VISIBLE
        tv_open_account.setOnClickListener {
            if (activity != null && !UserHelper.getInstance().isLogin) {
                activity?.let { openLoginPage(it, "other") }
            }
        }
    }

    private fun hideOpenAccountLayout() {
        if (layout_open_account?.visibility == View.GONE) {
            return;
        }
        layout_open_account?.visibility = View.GONE
    }

    override fun onPageChanged(position: Int) {
    }

    override fun onDragMove() {
    }

    override fun onDragEnd() {
    }

    override fun isSubChartEnabled(): Boolean = false

    /**
     * The chart treats landscape as full screen.
     */
    override fun isFullScreen(): Boolean =
        activity?.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

    override fun getIndicatorParams(): Map<String, String> = emptyMap()

    override fun onIndicatorChanged(newType: LineType?, oldType: String?) {
    }

    /**
     * Type 1 requests landscape and every other type requests portrait, and it always returns
     * true. The layout changes follow in onConfigurationChanged when the activity delivers the
     * change.
     */
    override fun isIndicatorSelected(type: Int): Boolean {
        activity!!.requestedOrientation = if (type == 1) {
            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        }
        return true;
    }

    private fun updateOptionalButtons() {
        // Exactly one of the add and remove labels is visible, depending on the current optional
        // state.
        if (OptionalManager.isOptional(stock)) {
            tv_add_optional.visibility = View.GONE
            tv_remove_optional.visibility = View.VISIBLE
        } else {
            tv_add_optional.visibility = View.VISIBLE
            tv_remove_optional.visibility = View.GONE
        }
    }

    override fun onHighlightHide() {
        // Pull-to-refresh is turned off while the chart shows a highlight and turned back on when
        // it hides.
        refreshLayout.setEnableRefresh(true)
    }

    override fun onHighlightShow() {
        refreshLayout.setEnableRefresh(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStockEvent(event: StockEvent) {
        val eventStock = event.stock
        eventStock?.let {
            // Market codes are compared case-insensitively, so events for other stocks are
            // ignored. The event this fragment posts itself from subscribeStockDetail also matches
            // here.
            if (it.marketCode.toLowerCase() == stock.marketCode.toLowerCase()) {
                updateTitleBar()
                chartFragment?.setAvgFlash(StockUtils.isSuspended(stock))
            }
        }
    }

    /**
     * No thread mode is set, so this runs on the posting thread, and handler.post moves the work
     * onto the handler's looper.
     */
    @Subscribe
    fun onKickOut(kickoutEvent: KickEvent) {
        handler.post {
            updateOpenAccountVisibility()
            updateChartVisibility()
            refreshQuoteSubscription()
        }
    }

    @Subscribe
    fun onUserStockPermissionEvent(stockPermission: UserPermissionEvent) {
        handler.post {
            updateOpenAccountVisibility()
            updateChartVisibility()
            refreshQuoteSubscription()
        }
    }

    private fun updateChartVisibility() {
        if (stock.isHkExchange) {
            val chartFragment =
                childFragmentManager.findFragmentByTag(ChartFragment::class.java.simpleName) as? ChartFragment
            chartFragment?.setIndividualVisible(true)
        }
    }

    override fun onPause() {
        super.onPause();
        // Pairs with the register in onResume. EventBus throws if the same subscriber registers
        // twice, so the two must stay balanced.
        EventBus.getDefault().unregister(this);
        cancelQuoteSubscription();
    }

    override fun onResume() {
        super.onResume();
        EventBus.getDefault().register(this)
        refreshQuoteSubscription()
        subscribeStockDetail()
        updateOpenAccountVisibility()
    }

    override fun onDestroyView() {
        super.onDestroyView();
        cancelQuoteSubscription()
        subscription?.unsubscribe();
        // Passing null removes every pending callback, including the delayed finishRefresh and
        // posted event work, so none of it touches views that are already gone.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        const val STOCK_KEY = "stock"

        /**
         * Callers must create the fragment here because onViewCreated requires the arguments
         * bundle holding the stock under STOCK_KEY.
         */
        fun newInstance(stock: Stock): PlateFragment {
            val fragment = PlateFragment()
            val bundle = Bundle()
            bundle.putParcelable(STOCK_KEY, stock)
            fragment.arguments = bundle
            return fragment
        }
    }
}
