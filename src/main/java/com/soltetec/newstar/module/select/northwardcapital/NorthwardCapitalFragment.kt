/*
 * Shows northbound capital flows in two modes. The minute tab plots today's net buy amount or used
 * quota, optionally overlaid with one index's intraday close. The history tab plots day, week or
 * month flows for one index. The view model runs the requests and exposes resources, and the
 * observers in initViewModel route them into updateFlowInfo and fundView. For the overlay, the
 * fragment registers itself on four CategoryChart instances: loadIndex marks an index pending and
 * starts its chart, deliverQuotes caches that chart's quotes, and bindNetFlowData joins them to
 * the last net flow list by timestamp.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.text.TextUtils
import com.nortevio.silver.R
import com.nortevio.stock.chart.AvgChartFragment
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.soltetec.newstar.base.provider.framework.mvvm.BaseMVVMFragment
import com.soltetec.newstar.base.support.widget.ProgressContent.ProgressItemClickListener
import com.soltetec.newstar.databinding.FragmentNorthwardCapitalLayoutBinding
import com.sina.ggt.httpprovider.data.aisignal.TradeStatusData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexData
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import com.sina.ggt.sensorsdata.SensorsBaseEvent
import com.sina.ggt.sensorsdata.clickFundFirstTab
import com.sina.ggt.sensorsdata.clickFundSecondTab
import eventbus.EventBusHelper
import app.base.arch.onCallback
import app.chart3.createCybCategory
import app.chart3.createHs300Category
import app.chart3.createShCategory
import app.chart3.createSzCategory
import app.chart.data.CategoryChart
import app.chart.data.ChartDataSource
import app.data.IndexNameHolder
import app.ext.orDefault
import app.ext.setDebouncedClick
import app.ext.setGone
import app.ext.setVisible
import app.ext.setVisibleWhen
import app.market.index.MarketIndex
import app.util.DateFormatter
import app.util.MmkvUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Serves as the screen's fragment and also as the ChartDataSource that the four index charts call
 * back through deliverQuotes and refreshLine.
 */
class NorthwardCapitalFragment : BaseMVVMFragment<NorthwardCapitalViewModel, FragmentNorthwardCapitalLayoutBinding>(),
    ChartDataSource {

    companion object {
        fun newInstance(): NorthwardCapitalFragment {
            return NorthwardCapitalFragment()
        }
    }

    /**
     * Intraday charts, one per index, built in initCharts; every use goes through ?., so a call
     * made before initCharts does nothing.
     */
    private var hs300Chart: CategoryChart? = null

    private var shChart: CategoryChart? = null

    private var szChart: CategoryChart? = null

    private var cybChart: CategoryChart? = null

    /**
     * Category descriptors built in initCharts; getCurrentCategoryInfo picks one by indexCode, and
     * deliverQuotes matches their code against the delivered symbol.
     */
    private var hs300Category: CategoryInfo? = null

    private var shCategory: CategoryInfo? = null

    private var szCategory: CategoryInfo? = null

    private var cybCategory: CategoryInfo? = null

    /**
     * Latest quotes per index, rebuilt in deliverQuotes from each chart's cache; an entry stays
     * null until its chart has cached at least one quote, and bindNetFlowData returns early while
     * the selected entry is null.
     */
    private var hs300Data: NorthIndexData? = null

    private var shData: NorthIndexData? = null

    private var szData: NorthIndexData? = null

    private var cybData: NorthIndexData? = null

    /**
     * Last minute list handed to bindNetFlowData, kept so deliverQuotes can join it again when an
     * index chart completes after the list has arrived.
     */
    private var netFlowList: List<NorthNetFlowInfo> = emptyList()
    private var indexCode = ""//当前选择的指数名

    /**
     * Timestamp and info from the last updateFlowInfo call; updateDelayTime reads both, so they
     * must be set before it runs.
     */
    private var currentTime: Long? = 0L
    private var flowInfo: NorthFlowInfo? = null
    private var isMinuteTab = true//是否是分时

    // 标记一下当前的时间类型
    private var period = "day"

    private var isBuyAmountSelected = true//是否选中了成交净买额
    private var historyIndexName = ""//当前历史选择的指数名
    private var hasIndexSelection = false//是否有选择指数
    /**
     * True while the minute tab is active; addChartListeners, removeChartListeners, pauseCharts
     * and resumeCharts do nothing while it is false, so lifecycle callbacks leave the charts
     * untouched on the history tab.
     */
    private var isActive = true
    /**
     * Last chosen history period; all three false means none was chosen yet, and the history tab
     * then treats the period as day.
     */
    private var isDaySelected = false;
    private var isWeekSelected = false;
    private var isMonthSelected = false;
    private var isUsedQuotaSelected = false;//是否选中了今日已用额度

    // 切换指数后等待对应指数的分时数据返回
    private var szzsPending = false

    /**
     * Set by loadIndex when that index's chart starts loading, and cleared in deliverQuotes once
     * its quotes have been joined with the net flow list.
     */
    private var shzsPending = false
    private var hs300Pending = false
    private var cybzPending = false

    /**
     * Runs when leaving the minute view (history tab or fragment hidden); because of the isActive
     * guard, a later call while on the history tab has no effect.
     */
    private fun pauseCharts() {
        if (isActive) {
            hs300Chart?.refreshRealtimeData()
            shChart?.refreshRealtimeData()
            szChart?.refreshRealtimeData()
            cybChart?.refreshRealtimeData()
        }
    }

    /**
     * Paired with pauseCharts; called from initView, from the minute tab click after isActive is
     * set back to true, and from onFragmentVisible while the minute tab is showing.
     */
    private fun resumeCharts() {
        if (isActive) {
            hs300Chart?.resetTodayFetch()
            shChart?.resetTodayFetch()
            szChart?.resetTodayFetch()
            cybChart?.resetTodayFetch()
        }
    }

    /**
     * Builds a new instance on every call; the refresh listener uses it to replace the one added
     * in initView.
     */
    private fun createHkPlateFragment(): HkCapitalPlateMainFragment {
        return HkCapitalPlateMainFragment.newInstance(0L, 0, false)
    }

    /**
     * Order matters here: initCharts must run before resumeCharts and before loadIndex below,
     * since both reach the charts through nullable fields and would skip them otherwise.
     */
    override fun initView() {
        // The timer and the net buy amount requests start at once, matching the default selection
        // of minute tab plus net buy amount.
        viewModel.startTimer()
        loadBuyAmountData()
        initCharts()
        resumeCharts()

        // The stored minute index name restores the last overlay; an empty value and the "选择指数"
        // name both leave hasIndexSelection false.
        val indexName = MmkvUtils.getString3("com.nortevio.silve", "north_flow_min_index_name")
        //如果存的有选择的指数名就加载指数
        hasIndexSelection = if (!TextUtils.isEmpty(indexName) && indexName != "选择指数") {
            // For one of the four labels this marks the index pending and starts its chart; any
            // other non-empty name falls into loadIndex's else branch and requests the flow data
            // again.
            loadIndex(indexName)
            indexCode = indexName
            true
        } else {
            false
        }

        setupTabs()

        viewBinding.searchBarBox.setDebouncedClick {
            SensorsBaseEvent.onEvent("click_beishanghomepage_search")
            ShSzSearchActivity.start(requireContext(), "other")
        }

        // Kept in a local so the refresh listener can reset this same instance, whereas the flow
        // fragment is replaced.
        val popularListFragment = PopularListFragment.newInstance(1, 0L, 0L, 1, false)
        // 热门模块
        childFragmentManager.beginTransaction().add(R.id.fl_popular_list_layout, popularListFragment).commitAllowingStateLoss()
        // commitAllowingStateLoss lets these transactions run even after the state has been saved,
        // at the cost of losing them if that state is restored.
        childFragmentManager.beginTransaction().add(R.id.fl_flow_layout, createHkPlateFragment()).commitAllowingStateLoss()

        // initData only ends the refresh state; the reload comes from resetting the popular list
        // and swapping in a new plate fragment.
        viewBinding.refreshLayout.setOnRefreshListener {
            initData()
            popularListFragment.resetAndSelectDefault()

            childFragmentManager.beginTransaction()
                .replace(R.id.fl_flow_layout, createHkPlateFragment())
                .commitAllowingStateLoss()
        }

        // Seeds the header with the current clock and no info, so tvTime shows "--" until a
        // resource arrives.
        updateFlowInfo(System.currentTimeMillis(), null)
        viewBinding.fundView.progressContent.setProgressItemClickListener(object : ProgressItemClickListener {
            override fun onEmptyClick() {
            }

            // Retries the series the current view last requested: the selected minute series, or
            // the history for historyIndexName with the current period. On the minute tab with
            // neither sub-tab flag set, nothing is reloaded.
            override fun onErrorClick() {
                viewBinding.fundView.showProgressError()
                when {
                    isMinuteTab -> {
                        when {
                            isBuyAmountSelected -> {
                                loadBuyAmountData()
                            }
                            isUsedQuotaSelected -> {
                                loadUsedQuotaData()
                            }
                        }
                    }
                    else -> {
                        switchIndex(historyIndexName)
                    }
                }
            }
        })
    }

    /**
     * Wires the two top tabs and their sub-tabs. The sub-tab flags persist across top-tab
     * switches, and each top tab re-clicks the sub-tab that was last chosen, so switching back
     * restores that series.
     */
    private fun setupTabs() = with(viewBinding) {
        switchView.selectLeft()
        switchView.getLeftView().setDebouncedClick {
            clickFundFirstTab("分时")
            // Set before addChartListeners and resumeCharts, which are skipped while isActive is
            // false.
            isActive = true
            switchView.selectLeft()
            fundView.setLabelVisible(false)
            llSecondTab.setVisible()
            llHistoryTab.setGone()
            isMinuteTab = true
            fundView.setTextViewTitleStr(false)
            viewModel.startTimer()
            addChartListeners()
            resumeCharts()

            // Net buy amount is picked when it was selected or when neither sub-tab was chosen;
            // used quota is re-clicked only when its flag is set, and the click handlers keep the
            // two flags exclusive.
            if (isBuyAmountSelected || (!isUsedQuotaSelected && !isBuyAmountSelected)) {
                tvBuy.performClick()
            }

            if (isUsedQuotaSelected) {
                tvUsed.performClick()
            }
        }
        switchView.getRightView().setDebouncedClick {
            clickFundFirstTab("历史")
            switchView.selectRight()
            llSecondTab.setGone()
            llHistoryTab.setVisible()
            fundView.setLabelVisible(true)
            isMinuteTab = false
            fundView.setTextViewStr(true)
            fundView.setTextViewTitleStr(true)

            // The history index name uses its own storage key, separate from the minute one, and
            // falls back to "沪深300" when empty.
            val indexNameGetLast =
                MmkvUtils.getString3("com.nortevio.silve", "north_flow_history_index_name")
            historyIndexName =
                if (TextUtils.isEmpty(indexNameGetLast)) "沪深300" else indexNameGetLast
            viewModel.stopTimer()
            pauseCharts()
            removeChartListeners()
            // Cleared only after the pause and removal above, which do nothing while it is false.
            isActive = false

            // Day is re-clicked when selected or when no period was chosen yet; each period click
            // sets period and loads history through switchIndex.
            if (isDaySelected || (!isDaySelected && !isWeekSelected && !isMonthSelected)) {
                tvDay.performClick()
            }

            if (isWeekSelected) {
                tvWeek.performClick()
            }

            if (isMonthSelected) {
                tvMonth.performClick()
            }
        }
        // 默认选中成交净买额
        resetBuyUsedButtons()
        // 默认选中日
        resetDayWeekMonthButtons()

        // Clears the view model's buy amount requests before issuing all four again, and sets
        // fundView's progress state before any data arrives.
        tvBuy.setDebouncedClick {
            clickFundSecondTab("成交净买额")
            isBuyAmountSelected = true
            isUsedQuotaSelected = false
            resetBuyUsedButtons()
            fundView.setTextViewStr(true)
            fundView.showProgressError()
            viewModel.clearBuyAmountRequests()
            loadBuyAmountData()
        }
        // Styles the two buttons directly instead of calling resetBuyUsedButtons, which would
        // restore the net buy amount styling.
        tvUsed.setDebouncedClick {
            clickFundSecondTab("今日已用额度")
            tvBuy.applyGrayStyle()
            tvUsed.applyBrandStyle()
            isUsedQuotaSelected = true
            isBuyAmountSelected = false
            fundView.setTextViewStr(false)
            fundView.showProgressError()
            viewModel.clearUsedQuotaRequests()
            loadUsedQuotaData()
        }
        llSecondTab.setVisible()
        llHistoryTab.setGone()
        // Each period button stores the period that loadIndexData sends, then reloads history for
        // the current historyIndexName.
        tvDay.setDebouncedClick {
            clickFundSecondTab("日")
            setDayWeekMonthFlags(true, false, false)
            resetDayWeekMonthButtons()
            period = "day"
            switchIndex(historyIndexName)
        }
        tvWeek.setDebouncedClick {
            clickFundSecondTab("周")
            setDayWeekMonthFlags(false, true, false)
            tvDay.applyGrayStyle()
            tvWeek.applyBrandStyle()
            tvMonth.applyGrayStyle()
            period = "week"
            switchIndex(historyIndexName)
        }
        tvMonth.setDebouncedClick {
            clickFundSecondTab("月")
            setDayWeekMonthFlags(false, false, true)
            tvDay.applyGrayStyle()
            tvWeek.applyGrayStyle()
            tvMonth.applyBrandStyle()
            period = "month"
            switchIndex(historyIndexName)
        }
    }

    override fun initData() {
        viewBinding.refreshLayout.finishRefresh()
    }

    /**
     * Every chart uses the avg line with QFQ adjustment, the same pair that deliverQuotes reads
     * from the cache and refreshLine reacts to; listeners are added only after all four charts
     * exist.
     */
    private fun initCharts() {
        hs300Category = createHs300Category()
        shCategory = createShCategory()
        szCategory = createSzCategory()
        cybCategory = createCybCategory()

        hs300Chart = CategoryChart.getInstance(hs300Category, AvgChartFragment::class.java.simpleName)
        shChart = CategoryChart.getInstance(shCategory, AvgChartFragment::class.java.simpleName)
        szChart = CategoryChart.getInstance(szCategory, AvgChartFragment::class.java.simpleName)
        cybChart = CategoryChart.getInstance(cybCategory, AvgChartFragment::class.java.simpleName)
        hs300Chart?.setLineType(LineType.avg)
        shChart?.setLineType(LineType.avg)
        szChart?.setLineType(LineType.avg)
        cybChart?.setLineType(LineType.avg)

        hs300Chart?.setFqType(FQType.QFQ)
        shChart?.setFqType(FQType.QFQ)
        szChart?.setFqType(FQType.QFQ)
        cybChart?.setFqType(FQType.QFQ)

        addChartListeners()
    }

    /**
     * Mirrors onFragmentVisible: stops the timer, detaches and pauses the charts, and leaves the
     * event bus. On the history tab the chart calls have no effect, since isActive is already
     * false.
     */
    override fun onFragmentInvisible(isRefreshDataOnly: Boolean) {
        super.onFragmentInvisible(isRefreshDataOnly)
        viewModel.stopTimer()
        removeChartListeners()
        pauseCharts()

        EventBusHelper.unregister(this)
    }

    /**
     * Clears both request sets in the view model when the view goes away, matching the clears done
     * before each reload in the sub-tab handlers.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.clearUsedQuotaRequests()
        viewModel.clearBuyAmountRequests()
    }

    /**
     * Receives index picks on the main thread while registered between onFragmentVisible and
     * onFragmentInvisible. On the minute tab the name becomes indexCode; an empty name or "选择指数"
     * clears hasIndexSelection, and the loadIndex call that follows then reaches its else branch
     * and reloads the flow data without an overlay. On the history tab the name replaces
     * historyIndexName and history is reloaded for it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIndexEvent(event: IndexNameHolder) {
        if (isMinuteTab) {
            if (TextUtils.isEmpty(event.indexName) || event.indexName == "选择指数") {
                hasIndexSelection = false
            } else {
                loadIndex(event.indexName)
                hasIndexSelection = true
            }
            indexCode = event.indexName
            loadIndex(indexCode)
        } else {
            historyIndexName = event.indexName
            switchIndex(event.indexName)
        }
    }

    /**
     * Charts are reattached only while the minute tab is showing; the history tab does not use the
     * intraday charts.
     */
    override fun onFragmentVisible(isRefreshDataOnly: Boolean) {
        super.onFragmentVisible(isRefreshDataOnly)
        EventBusHelper.register(this)
        // 只有分时才需要重新开始
        if (isMinuteTab) {
            addChartListeners()
            resumeCharts()

        }
    }

    private fun addChartListeners() {
        if (isActive) {
            hs300Chart?.addReceiver(this)
            shChart?.addReceiver(this)
            szChart?.addReceiver(this)
            cybChart?.addReceiver(this)
        }
    }

    private fun removeChartListeners() {
        if (isActive) {
            hs300Chart?.removeReceiver(this)
            shChart?.removeReceiver(this)
            szChart?.removeReceiver(this)
            cybChart?.removeReceiver(this)
        }
    }

    /**
     * Issues the four net buy amount requests; their results come back through the resources
     * observed in initViewModel.
     */
    private fun loadBuyAmountData() = with(viewModel) {
        requestBuyAmountInfo()
        requestBuyAmountList()
        requestBuyAmountLatestInfo()
        requestBuyAmountLatestList()
    }

    private fun loadUsedQuotaData() = with(viewModel) {
        requestUsedQuotaInfo()
        requestUsedQuotaList()
        requestUsedQuotaLatestInfo()
        requestUsedQuotaLatestList()
    }

    /**
     * Every header update ends up here. The fields are stored first because updateDelayTime reads
     * them. With info, the delay label is visible only during trade time and tvTime gets a
     * trade-day-aware format; with null, tvTime shows "--" and the delay label keeps its current
     * visibility.
     */
    private fun updateFlowInfo(currentTime: Long?, flowInfo: NorthFlowInfo?) {
        this.currentTime = currentTime
        this.flowInfo = flowInfo
        viewBinding.fundView.setNetFlowData(currentTime, flowInfo)
        if (flowInfo != null) {
            viewBinding.tvDelayTime.setVisibleWhen(flowInfo.isTradeTime)
            this.updateDelayTime(flowInfo.isTradeDay)
        } else {
            viewBinding.tvTime.text = "--"
        }
    }

    override fun initViewModel() {
        bindViewModel {
            // Both outcomes end in updateFlowInfo; an error falls back to the current clock with
            // no info.
            northFlowInfoResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        this@NorthwardCapitalFragment.updateFlowInfo(it.currentTime, it.data)
                    }
                    onError {
                        this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), null)
                    }
                }
            }

            // Values from this stream carry no timestamp of their own, so the current clock is
            // used.
            northCapitalFlow.observe(this@NorthwardCapitalFragment) {
                this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), it)
            }

            tradeStatus.observe(this@NorthwardCapitalFragment) {
                this@NorthwardCapitalFragment.onTradeStatusChanged(it)
            }

            netFlowResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        // Maps the Shanghai and Shenzhen connect fields onto the sh2hk and sz2hk
                        // fields that fundView reads.
                        if (it.data != null) {
                            val info = NorthFlowInfo()
                            info.minTime = it.data.minTime
                            info.isTradeTime = it.data.isTradeTime
                            info.isTradeDay = it.data.isTradeDay
                            info.sh2hkNetFlow = it.data.hgtNetFlow
                            info.sz2hkNetFlow = it.data.sgtNetFlow
                            info.northNetFlow = it.data.northNetFlow
                            // Here minTime also serves as currentTime, so updateDelayTime checks
                            // the hour of the data's own minute against 9.
                            this@NorthwardCapitalFragment.updateFlowInfo(it.data.minTime, info)
                        } else {
                            this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), null)
                        }
                    }
                    onError {
                        this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), null)
                    }
                }
            }

            buyMinuteListResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        // The fundView progress calls follow one pattern across these observers:
                        // showProgressError before each request, showProgressLoading once a
                        // non-empty list arrives, showProgressContent for a null or empty list,
                        // and showProgressEmpty on error.
                        if (it.data != null && it.data.isNotEmpty()) {
                            viewBinding.fundView.showProgressLoading()
                            // The list is drawn once without index prices. bindNetFlowData then
                            // redraws it with the overlay if the selected index has cached quotes;
                            // otherwise it only stores the list for deliverQuotes.
                            viewBinding.fundView.setMinuteData(it.data, indexCode, true, hasIndexSelection)//成交归属净买额分时
                            //把成交归属净买额和指数数据合并
                            this@NorthwardCapitalFragment.bindNetFlowData(it.data, isBuyAmount = true)
                        } else {
                            viewBinding.fundView.showProgressContent()
                        }
                    }
                    onError {
                        viewBinding.fundView.showProgressEmpty()
                    }
                }
            }


            usedQuotaResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        // A null payload leaves the header as it is instead of clearing it.
                        if (it.data != null) {
                            this@NorthwardCapitalFragment.updateFlowInfo(it.data.minTime, it.data)
                        }
                    }
                    onError {
                        this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), null)
                    }
                }
            }

            usedMinuteListResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        if (it.data != null && it.data.isNotEmpty()) {
                            viewBinding.fundView.showProgressLoading()
                            viewBinding.fundView.setMinuteData(it.data, indexCode, false, hasIndexSelection)//额度使用情况分时
                            //把今日已用额度和指数数据合并
                            this@NorthwardCapitalFragment.bindNetFlowData(it.data, isBuyAmount = false)
                        } else {
                            viewBinding.fundView.showProgressContent()
                        }
                    }
                    onError {
                        viewBinding.fundView.showProgressEmpty()
                    }
                }
            }


            historyResource.observe(this@NorthwardCapitalFragment) {
                it.onCallback {
                    onSuccess {
                        // A success without data returns without touching the view.
                        val data = it.data ?: return@onSuccess
                        val info = NorthFlowInfo()
                        // The five, twenty and sixty values go into the three flow slots of
                        // NorthFlowInfo, the same slots that setNetFlowData reads on the minute
                        // tab.
                        info.minTime = data.updateTime
                        info.sh2hkNetFlow = data.fiveNetFlow
                        info.sz2hkNetFlow = data.twentyNetFlow
                        info.northNetFlow = data.sixtyNetFlow

                        this@NorthwardCapitalFragment.updateFlowInfo(data.updateTime, info)

                        // An empty list still updates the header, but leaves the previous chart
                        // and progress state as they were.
                        if (!data.list.isNullOrEmpty()) {
                            viewBinding.fundView.showProgressLoading()
                            // The second argument is false only when historyIndexName is "选择指数".
                            viewBinding.fundView.setHistoryData(
                                data.list ?: emptyList(),
                                historyIndexName != "选择指数",
                                historyIndexName
                            )
                        }
                    }

                    onError {
                        viewBinding.fundView.showProgressEmpty()
                        this@NorthwardCapitalFragment.updateFlowInfo(System.currentTimeMillis(), null)
                    }
                }
            }
        }
    }

    /**
     * update KLine view use avg chart data
     */
    override fun deliverQuotes(quoteList: MutableList<QuoteData>?, symbol: String?, lineType: LineType?, queryType: QueryType?, fqType: FQType?) {

        // Each delivery rebuilds the cached NorthIndexData for all four indexes from the charts'
        // avg/QFQ caches, whatever symbol arrived; an index whose cache is null or empty keeps its
        // previous entry.
        val hs300QuoteList = hs300Chart?.getCachedData2(LineType.avg, FQType.QFQ)
        val shQuoteList = shChart?.getCachedData2(LineType.avg, FQType.QFQ)
        val szQuoteList = szChart?.getCachedData2(LineType.avg, FQType.QFQ)
        val cybQuoteList = cybChart?.getCachedData2(LineType.avg, FQType.QFQ)

        if (hs300QuoteList != null && hs300QuoteList.size > 0 && null != hs300Category) {
            // start is the first quote's trade date; preClose comes from the chart's category info
            // and may be null.
            val start = hs300QuoteList[0].tradeDate//开始的时间
            hs300Data = NorthIndexData(
                start.millis,
                hs300Chart?.getCategoryInfo(LineType.avg)?.preClose?.toDouble(),//前收盘价
                hs300QuoteList
            )
        }

        if (shQuoteList != null && shQuoteList.size > 0 && null != shCategory) {
            val start = shQuoteList[0].tradeDate//开始的时间
            shData = NorthIndexData(
                start.millis,
                shChart?.getCategoryInfo(LineType.avg)?.preClose?.toDouble(),//前收盘价
                shQuoteList
            )
        }

        if (szQuoteList != null && szQuoteList.size > 0 && null != szCategory) {
            val start = szQuoteList[0].tradeDate//开始的时间
            szData = NorthIndexData(
                start.millis,
                szChart?.getCategoryInfo(LineType.avg)?.preClose?.toDouble(),//前收盘价
                szQuoteList
            )
        }

        if (cybQuoteList != null && cybQuoteList.size > 0 && null != cybCategory) {
            val start = cybQuoteList[0].tradeDate//开始的时间
            cybData = NorthIndexData(
                start.millis,
                cybChart?.getCategoryInfo(LineType.avg)?.preClose?.toDouble(),//前收盘价
                cybQuoteList
            )
        }

        // A flag is true only when the delivered symbol contains that index's category code and
        // its cache holds at least two quotes. For example, a delivery for the HS300 symbol with
        // one cached quote still rebuilds hs300Data but leaves hs300Pending set, so the join waits
        // for a later delivery with two or more quotes.
        val hs300Flag = (hs300Category?.code?.let { symbol?.contains(it) } == true) && hs300QuoteList != null && hs300QuoteList.size > 1
        val shzsFlag = (shCategory?.code?.let { symbol?.contains(it) } == true) && shQuoteList != null && shQuoteList.size > 1
        val szzsFlag = (szCategory?.code?.let { symbol?.contains(it) } == true) && szQuoteList != null && szQuoteList.size > 1
        val cybzFlag = (cybCategory?.code?.let { symbol?.contains(it) } == true) && cybQuoteList != null && cybQuoteList.size > 1


        // Each pending index triggers one join with the stored net flow list and then clears its
        // flag. bindNetFlowData always joins against the index named by indexCode, not necessarily
        // the chart that just completed, and uses isBuyAmountSelected for the series type.
        if (hs300Pending && hs300Flag) {
            bindNetFlowData(netFlowList)
            hs300Pending = false
        }
        if (shzsPending && shzsFlag) {
            bindNetFlowData(netFlowList)
            shzsPending = false
        }
        if (szzsPending && szzsFlag) {
            bindNetFlowData(netFlowList)
            szzsPending = false
        }
        if (cybzPending && cybzFlag) {
            bindNetFlowData(netFlowList)
            cybzPending = false
        }
    }

    /**
     * A chart's avg/QFQ refresh is answered with loadIndex(""), which reaches loadIndex's else
     * branch and requests the selected flow series again.
     */
    override fun refreshLine(lineType: LineType?, fqType: FQType?) {
        if (LineType.avg == lineType && FQType.QFQ == fqType) {
            loadIndex("")
        }
    }

    /**
     * Always reports not ready, and requestQuotes below ignores every request.
     */
    override fun isReady(): Boolean {
        return false
    }

    override fun requestQuotes(symbol: String?, lineType: LineType?, queryType: QueryType?, fqType: FQType?) {
    }

    /**
     * Maps indexCode, which holds an index label, to its category; an empty name, "选择指数" or any
     * unknown label yields null.
     */
    private fun getCurrentCategoryInfo(): CategoryInfo? {
        return when (indexCode) {
            NorthwardIndexType.HS300.label -> hs300Category
            NorthwardIndexType.SHZS.label -> shCategory
            NorthwardIndexType.SZZS.label -> szCategory
            NorthwardIndexType.CYBZ.label -> cybCategory
            else -> null
        }
    }

    /**
     * 把净流入数据和当前选择指数的分时收盘价合并后展示
     */
    private fun bindNetFlowData(list: List<NorthNetFlowInfo>, isBuyAmount: Boolean = isBuyAmountSelected) {
        // The list is stored before any early return, so deliverQuotes can still join it later
        // when no quotes are cached yet.
        netFlowList = list
        val categoryInfo = getCurrentCategoryInfo() ?: return
        // If the category's code matches none of the four MarketIndex codes, or that index has no
        // cached quotes, the method returns without redrawing.
        val data = when (categoryInfo.code) {
            MarketIndex.HS300.code -> hs300Data
            MarketIndex.SH.code -> shData
            MarketIndex.SZ.code -> szData
            MarketIndex.CYB.code -> cybData
            else -> null
        }

        if (data == null || data.quoteList.isNullOrEmpty()) {
            return
        }

        // Recomputed here because indexCode may have changed since the list was first drawn.
        hasIndexSelection = !TextUtils.isEmpty(indexCode) && indexCode != "选择指数"

        // Joins by exact timestamp: each item whose minTime equals a quote's tradeDate millis gets
        // that quote's close and the index preClose in the selected index's fields. For example,
        // with indexCode as the HS300 label, an item at time T and a quote at T closing at 3500
        // get hs300Close set to 3500.0. Items with a null minTime or no matching quote keep their
        // previous values. Items are changed in place, and the loop costs list size times quote
        // count.
        list.forEach { it ->
            data.quoteList?.forEach lit@{ quote ->
                if (it.minTime == null || it.minTime != quote.tradeDate.millis) {
                    return@lit
                }

                when (indexCode) {
                    NorthwardIndexType.HS300.label -> {
                        it.hs300PreClose = data.preClose
                        it.hs300Close = quote.close.toDouble()
                    }
                    NorthwardIndexType.SHZS.label -> {
                        it.shzsPreClose = data.preClose
                        it.shzsClose = quote.close.toDouble()
                    }
                    NorthwardIndexType.SZZS.label -> {
                        it.szzsPreClose = data.preClose
                        it.szzsClose = quote.close.toDouble()
                    }
                    NorthwardIndexType.CYBZ.label -> {
                        it.cybzPreClose = data.preClose
                        it.cybzClose = quote.close.toDouble()
                    }
                }
            }
        }

        viewBinding.fundView.setMinuteData(list, indexCode, isBuyAmount, hasIndexSelection)//加载指数
    }

    /**
     * 重置"日、周、月"按钮到初始背景
     */
    private fun resetDayWeekMonthButtons() {
        viewBinding.tvDay.applyBrandStyle()
        viewBinding.tvWeek.applyGrayStyle()
        viewBinding.tvMonth.applyGrayStyle()
    }

    /**
     * 重置"成交净买额、今日已用额度"按钮到初始背景
     */
    private fun resetBuyUsedButtons() {
        viewBinding.tvBuy.applyBrandStyle()
        viewBinding.tvUsed.applyGrayStyle()
    }

    private fun setDayWeekMonthFlags(day: Boolean, week: Boolean, month: Boolean) {
        isDaySelected = day
        isWeekSelected = week
        isMonthSelected = month
    }


    /**
     * 更新延迟时间文案
     * @param isTradeDay
     */
    private fun updateDelayTime(isTradeDay: Boolean) {
        // Example: on a trade day, if currentTime formats to an hour that parses as 8, tvTime
        // shows minTime through formatMonthDayOrDash; at hour 9 or later it shows
        // formatHourMinute. Non-trade days always use the month-day form. Null values pass through
        // orDefault first.
        if (isTradeDay) {
            val currentHour = DateFormatter.hourFormat.format(currentTime.orDefault())
            if (Integer.parseInt(currentHour) < 9) {
                viewBinding.tvTime.text =
                    DateFormatter.formatMonthDayOrDash(flowInfo?.minTime.orDefault())
            } else {
                viewBinding.tvTime.text =
                    DateFormatter.formatHourMinute(flowInfo?.minTime.orDefault())
            }
        } else {
            viewBinding.tvTime.text =
                DateFormatter.formatMonthDayOrDash(flowInfo?.minTime.orDefault())
        }
    }

    /**
     * Only the listed statuses change anything; null data or any other status leaves the label as
     * it is. "checking" is treated as a trade day, the other three as non-trade days.
     */
    private fun onTradeStatusChanged(statusData: TradeStatusData?) {
        if (null == statusData) {
            return
        }
        when (statusData.tradingStatus) {
            "closed", "preparing", "pause" -> {
                viewBinding.tvDelayTime.setGone()
                updateDelayTime(false)
            }
            "checking" -> {
                viewBinding.tvDelayTime.setVisible()
                updateDelayTime(true)
            }
        }
    }

    /**
     * For one of the four labels this marks the index pending and starts its chart's avg/QFQ load,
     * and the join then happens in deliverQuotes. Any other value, including "" and "选择指数", means
     * no overlay: fundView's state is reset and the selected minute series is requested again, or
     * nothing is requested when neither sub-tab flag is set.
     */
    private fun loadIndex(indexName: String?) {
        when (indexName) {
            NorthwardIndexType.HS300.label -> {
                hs300Pending = true
                hs300Chart?.startLoad(LineType.avg, QueryType.NORMAL, FQType.QFQ)
            }
            NorthwardIndexType.SHZS.label -> {
                shzsPending = true
                shChart?.startLoad(LineType.avg, QueryType.NORMAL, FQType.QFQ)
            }
            NorthwardIndexType.SZZS.label -> {
                szzsPending = true
                szChart?.startLoad(LineType.avg, QueryType.NORMAL, FQType.QFQ)
            }
            NorthwardIndexType.CYBZ.label -> {
                cybzPending = true
                cybChart?.startLoad(LineType.avg, QueryType.NORMAL, FQType.QFQ)
            }
            else -> {
                viewBinding.fundView.showProgressError()
                if (isBuyAmountSelected) {
                    //如果是代表将指数去掉了，需要重新加载数据
                    loadBuyAmountData()
                } else if (isUsedQuotaSelected) {
                    loadUsedQuotaData()
                }
            }
        }
    }

    /**
     * 历史的时候切换的当前的指数
     */
    private fun switchIndex(indexName: String) {
        // Maps the history name to the code and market in NorthwardIndexType; any other name,
        // including "选择指数", requests history with an empty code and market.
        when (indexName) {
            "沪深300" -> {
                loadIndexData(period, NorthwardIndexType.HS300.code, NorthwardIndexType.HS300.market)
            }
            "上证指数" -> {
                loadIndexData(period, NorthwardIndexType.SHZS.code, NorthwardIndexType.SHZS.market)
            }
            "深证指数" -> {
                loadIndexData(period, NorthwardIndexType.SZZS.code, NorthwardIndexType.SZZS.market)
            }
            "创业板指" -> {
                loadIndexData(period, NorthwardIndexType.CYBZ.code, NorthwardIndexType.CYBZ.market)
            }
            else -> {
                loadIndexData(period, "", "")
            }
        }
    }

    /**
     * The indexCode parameter shadows the field of the same name, so the minute overlay selection
     * is left untouched; the period is passed through, the limit is fixed at 60, and the result
     * arrives through historyResource.
     */
    private fun loadIndexData(period: String, indexCode: String, indexMarket: String) {
        viewBinding.fundView.showProgressError()

        val limit = 60

        viewModel.loadHistory(
            period, limit, indexCode, indexMarket
        )
    }
}
