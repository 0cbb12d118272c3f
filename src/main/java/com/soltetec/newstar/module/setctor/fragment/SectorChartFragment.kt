/*
 * Shows a sector's intraday (avg) chart and its day, week and month candlestick charts, switching
 * between them with a radio group and feeding both from the CategoryChart provider obtained for
 * the category. onActivityCreated builds the adapters and gesture listeners, then checks the avg
 * button, which sets lineType and starts a load. onResume registers this fragment as receiver and
 * quote listener, and onPause removes it again. Loaded lists arrive in deliverQuotes, which moves
 * to the UI thread, shows the matching chart and redraws it from the provider's cache. Highlight
 * gestures toggle followLatest, which decides whether mark_label shows the last point or the
 * highlighted one.
 */
package com.soltetec.newstar.module.setctor.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.fragment.app.Fragment

import com.nortevio.logutil.Logger
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.chart.model.TimerAxis
import com.nortevio.stock.chart.view.AvgChartView
import com.nortevio.stock.chart.view.KlineChartView
import com.sina.ggt.sensorsdata.SensorsDataHelper

import kotlinx.android.synthetic.main.fragment_sectorchart.*
import kotlinx.android.synthetic.main.sector_chart_avg.*
import kotlinx.android.synthetic.main.sector_chart_kline.*

import chart.core.AvgChartAdapter
import chart.core.KlineChart
import chart.util2.ChartUtil
import chart.util2.DecimalUtils
import chart.util2.QuoteFormatter
import app.ext.ColorUtils
import app.stock.format.StockFormatter
import chart.gesture.HighlightGestureListener
import chart.gesture.ChartHighlightListener as HighlightListener
import chart.gesture.KlineGestureListener
import chart.gesture.OnDragListener
import app.kline.ma.createDefaultMaSetting
import app.kline.ma.saveMaSetting
import app.chart.data.CategoryChart
import app.chart.data.ChartDataSource
import app.chart.data.QuoteDataListener
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup

/**
 * 板块行情的分时、K线图
 */
class SectorChartFragment : Fragment(), ChartDataSource, QuoteDataListener, KlineGestureListener.DataListener,
        HighlightListener, OnDragListener {

    /**
     * Set by onQuoteUpdate and handed to the kline adapter as its reference quote.
     */
    private var quoteData: QuoteData? = null
    /**
     * Read from the arguments in onCreate, so it is present before onActivityCreated builds the
     * provider from it.
     */
    private var category: CategoryInfo? = null
    /**
     * lateinit, so onPause, onResume and onDestroy depend on initDataProvider having run in
     * onActivityCreated first.
     */
    private lateinit var chartQuoteDataProvider: CategoryChart
    private lateinit var avgChartAdapter: AvgChartAdapter
    private lateinit var klineChartAdapter: KlineChart
    /**
     * Holds the visible start and end indices of the kline chart; refreshKlineChart adjusts them
     * and then copies them into the adapter.
     */
    private lateinit var gestureListener: KlineGestureListener
    private lateinit var avgChartGestureListener: HighlightGestureListener

    /**
     * cancelAll is called on it before each new subscription and when the fragment pauses or is
     * destroyed.
     */
    private var stockSubscription: TaskGroup? = null
    /**
     * Posted with a 200 ms delay, so a pause that follows quickly can remove it before it ever
     * subscribes.
     */
    private val subscribeStockTask = Runnable {
        stockSubscription = ProfitCalculator.subscribe(category?.stock)
    }

    /**
     * Only the radio group listener changes it; every data callback compares its incoming type
     * against it and drops results for any other line.
     */
    private var lineType: LineType = LineType.avg
    /**
     * Kept in step with lineType through indexNameByLineType: "VOLUME" for avg and "MA" for the
     * three kline types.
     */
    private var indexName: String = "VOLUME"
    /**
     * Read by getCurrentFqType only when isFqSupported holds for the current line.
     */
    private var fqType: FQType = FQType.QFQ
    /**
     * Built lazily the first time a request or delivery finds it null.
     */
    private var timerAxis: TimerAxis? = null

    /**
     * Both charts stay null until their ViewStub is first inflated, and they are reset in
     * onDestroyView so a new view inflates them again.
     */
    private var avgChart: AvgChartView<AvgChartAdapter>? = null
    private var klineChart: KlineChartView<KlineChart>? = null
    /**
     * Last list taken from the cache by refreshAvgChart; updateQuoteInfo falls back to its final
     * element.
     */
    private var quoteList: List<QuoteData>? = null

    /**
     * 当前是否要跟随最新一根K线（分时线最后一根，日K最后一根……）来显示详情。
     */
    private var followLatest = true

    /**
     * Reverses onResume: it drops any pending or active subscription and stops receiving data
     * before asking the provider to refresh history.
     */
    override fun onPause() {
        super.onPause()
        unsubscribeStock()
        chartQuoteDataProvider.removeReceiver(this)
        chartQuoteDataProvider.removeQuoteListener(this)
        chartQuoteDataProvider.refreshHistory()
    }

    override fun onResume() {
        super.onResume()
        // The receiver is added before requestNormalData, so the load's result can reach
        // deliverQuotes.
        subscribeStockDelayed()
        chartQuoteDataProvider.addReceiver(this)
        chartQuoteDataProvider.addQuoteListener(this)
        chartQuoteDataProvider.refreshTrend()
        requestNormalData()
    }

    override fun isReady(): Boolean {
        return false
    }

    /**
     * Earlier bars are loaded only for daily-type lines on a category whose type is 0, and only
     * while the provider's flag for this line and fq pair is unset.
     */
    override fun onLoadPrevious() {
        if (!ChartUtil.isDailyType(lineType)) return
        if (category!!.type != 0) return
        if (!chartQuoteDataProvider.isFlagSet(lineType, getCurrentFqType()))
            chartQuoteDataProvider.startLoad(lineType, QueryType.HISTORY, getCurrentFqType())
    }

    override fun onLoadNext() {

    }

    /**
     * Fetches nothing itself: the first call builds the timer axis, and later calls only refresh
     * the empty-state image.
     */
    override fun requestQuotes(categoryId: String, lineType: LineType, queryType: QueryType, fqType: FQType) {
        if (timerAxis == null) {
            buildTimerAxis()
        } else {
            emptyViewUpdate()
        }
    }

    override fun deliverQuotes(list: List<QuoteData>?, categoryId: String?, type: LineType?, queryType: QueryType?, fqType: FQType?) {
        // Results for another category or line type are ignored before any UI work is posted.
        if (category?.id != categoryId) return
        if (lineType != type) return
        activity?.runOnUiThread {
            // A null list, or an empty FUTURE list, leaves the screen unchanged.
            if (list == null || (queryType == QueryType.FUTURE && list.isEmpty())) return@runOnUiThread
            // An empty NORMAL or HISTORY result shows the empty image, though only for kline
            // types, as emptyViewUpdate decides.
            if (queryType != QueryType.FUTURE && list.isEmpty()) {
                emptyViewUpdate()
                return@runOnUiThread
            } else {
                iv_empty.visibility = View.GONE
            }
            // The axis must exist before showAvgChart or showKlineChart passes it to an adapter.
            if (timerAxis == null) buildTimerAxis()
            postChartVisibilityUpdate()
            // The chart is redrawn from the provider cache, not from list itself.
            if (lineType == LineType.avg) {
                refreshAvgChart()
            } else {
                refreshKlineChart(queryType!!)
            }
        }

    }

    override fun refreshLine(type: LineType?, fqType: FQType?) {
        // Reloads only when the requested line and fq type match what is on screen.
        if (type == lineType && fqType == getCurrentFqType())
            chartQuoteDataProvider.startLoad(lineType, QueryType.NORMAL, fqType!!)
    }

    override fun onQuoteUpdate(quote: QuoteData?) {
        Logger.debugWithTag("SectorChartFragment", "onQuotePriceChanged")
        quoteData = quote
        klineChartAdapter.setReferenceQuote(quoteData)
        // The avg line redraws the whole intraday chart. Kline lines merge the quote as a FUTURE
        // update, then ask for newer bars for k1d with the "DK" index or for intraday line types.
        if (ChartUtil.isAvgType(lineType)) {
            if (lineType == LineType.avg) {
                this.refreshAvgChart()
            }
        } else {
            this.refreshKlineChart(QueryType.FUTURE)
            if (lineType == LineType.k1d && indexName == "DK") {
                chartQuoteDataProvider.startLoad(lineType, QueryType.FUTURE, FQType.QFQ)
            }
            if (ChartUtil.isIntradayType(lineType)) {
                chartQuoteDataProvider.startLoad(lineType, QueryType.FUTURE, FQType.QFQ)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The listener acts only when the button for checkId is checked. Any id other than the
        // first three maps to k1M.
        line_type_btn_group.setOnCheckedChangeListener { radioGroup, checkId ->
            if (radioGroup.findViewById<RadioButton>(checkId).isChecked) {
                val type: LineType
                val buttonName: String
                when (checkId) {
                    R.id.btn_avg -> {
                        mark_label.visibility = View.VISIBLE
                        type = LineType.avg
                        buttonName = "fenshi"
                    }
                    R.id.btn_day_kline -> {
                        mark_label.visibility = View.VISIBLE
                        type = LineType.k1d
                        buttonName = "day_K"
                    }
                    R.id.btn_week_kline -> {
                        mark_label.visibility = View.VISIBLE
                        type = LineType.k1w
                        buttonName = "week_K"
                    }
                    else -> {
                        mark_label.visibility = View.VISIBLE
                        type = LineType.k1M
                        buttonName = "month_K"
                    }
                }
                // lineType and indexName must be set before postChartVisibilityUpdate and
                // requestNormalData, because both read them.
                lineType = type
                indexName = indexNameByLineType[lineType]!!
                chartQuoteDataProvider.setLineType(type)
                postChartVisibilityUpdate()
                requestNormalData()
                // Reports the click together with the button's name.
                SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                        .withElementContent("click_kechuangban_index_button")
                        .withParam("button_name", buttonName)
                        .track()
            }
        }
        // The listener above is registered first but fires only at the check call below, after the
        // provider, adapters and gesture listeners exist.
        initDataProvider()
        avgChartAdapter = AvgChartAdapter(requireContext())
        // create adapter for candlestick k-line chart
        klineChartAdapter = KlineChart(requireActivity())
        // create k-line gesture listener
        gestureListener = KlineGestureListener()
        gestureListener.setDataListener(this)
        gestureListener.setHighlightListener(this)
        gestureListener.setDragListener(this)
        gestureListener.setAutoReset(false)
        // Default bar count is the screen width in dp divided by 7; for example, 1080 px at
        // density 3 gives 360 dp / 7 = 51.4, which becomes 51 bars.
        gestureListener.setDefaultDataNumber((requireContext().resources.displayMetrics.widthPixels / requireContext().resources.displayMetrics.density / 7f).toInt())
        avgChartGestureListener = HighlightGestureListener()
        avgChartGestureListener.setHighlightListener(this)
        avgChartGestureListener.setAutoReset(false)
        // Selects the intraday chart. The following postChartVisibilityUpdate shows the current
        // chart whether or not the listener ran.
        line_type_btn_group.check(R.id.btn_avg)
        postChartVisibilityUpdate()
    }

    override fun onDragMove() {
        // Stops the parent from taking the touch stream while the kline chart is dragged;
        // onDragEnd releases it.
        chart_parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onDragEnd() {
        chart_parent.requestDisallowInterceptTouchEvent(false)
    }


    override fun onHighlightShow() {
        // While a highlight is shown, the header follows the highlighted point instead of the
        // latest one.
        followLatest = false
        chart_parent.requestDisallowInterceptTouchEvent(true)
    }

    override fun onHighlightHide() {
        // On hide, the header goes back to the last point of quoteList.
        followLatest = true
        updateQuoteInfo(null)
        chart_parent.requestDisallowInterceptTouchEvent(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Expects the arguments bundle written by newInstance.
        category = arguments!!.getParcelable("CategoryInfo")

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sectorchart, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the next view's stubs are inflated and wired again.
        avgChart = null
        klineChart = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unsubscribes again because the task or subscription may exist when destroy runs.
        unsubscribeStock()
        chartQuoteDataProvider.resetTodayFetch()
    }

    //清除掉左上角缓存均线信息
    private fun clearKlineChart() {
        // Saves default MA settings and clears the chart's index labels; this runs before every
        // kline show.
        saveMaSetting(true, createDefaultMaSetting()) {}
        klineChart?.resetIndexLabels()
    }

    private fun initDataProvider() {
        chartQuoteDataProvider = CategoryChart.getInstance(category)
        chartQuoteDataProvider.setLineType(lineType)
        chartQuoteDataProvider.setLineType(lineType)
        chartQuoteDataProvider.refreshRealtimeData()
    }

    private fun buildTimerAxis() {
        timerAxis = TimerAxis.buildFromBondCategory(category?.bondCategory, true)
    }

    /**
     * Only kline types show the empty image; the intraday chart stays visible even with no data.
     */
    private fun emptyViewUpdate() {
        if (LineType.avg == lineType) {
            iv_empty.visibility = View.GONE
        } else {
            iv_empty.visibility = View.VISIBLE
        }
    }

    private fun subscribeStockDelayed() {
        // Cancels the current subscription and any queued task, then queues a new one on the view;
        // if there is no view, nothing is queued.
        stockSubscription?.cancelAll()
        this.view?.removeCallbacks(subscribeStockTask)
        this.view?.postDelayed(subscribeStockTask, 200L)
    }

    private fun unsubscribeStock() {
        this.view?.removeCallbacks(subscribeStockTask)
        stockSubscription?.cancelAll()
        Logger.debugWithTag("SectorChartFragment", "unSubscribeStock")
    }

    /**
     * 更新分时图
     */
    private fun refreshAvgChart() {
        // This local shadows the field; the check returns early unless the intraday line is
        // showing.
        val lineType = LineType.avg
        if (this.lineType != lineType) return
        // Nothing is drawn while the cache has no list for this line.
        val list = chartQuoteDataProvider.getCachedData2(lineType, getCurrentFqType()) ?: return
        quoteList = list
        // The header tracks the last point only while no highlight is active.
        if (followLatest && list.isNotEmpty()) {
            val data = quoteList?.get(quoteList!!.size - 1)
            updateQuoteInfo(data)
        }
        avgChartAdapter.setData(quoteList, category, lineType)
    }


    /**
     * Builds the header "最新:close  diff  rate", coloured red above the previous close, green below
     * it and gray when equal. For example, close 10.5 and preClose 10 give close "10.50", diff
     * "+0.50" and red text. preClose is 0 until the avg chart exists. Non-avg lines are left
     * untouched.
     */
    private fun updateQuoteInfo(quote: QuoteData?) {
        if (lineType != LineType.avg) return
        var quoteData = quote
        if (quoteData == null) {
            // A null quote, which comes from hiding a highlight, falls back to the last list
            // element; with no list or an empty list the header stays as it is.
            quoteData = quoteList?.let { if (it.isEmpty()) null else it[it.size - 1] } ?: return
        }
        val currentValue = StringBuffer()
        val preClose = avgChart?.adapter?.preClose ?: 0f
        val latestPrice = quoteData!!.close
        val currentColor = ColorUtils.getColor(requireContext(), when {
            latestPrice > preClose -> com.hyphenate.im.R.color.common_quote_red
            latestPrice < preClose -> com.hyphenate.im.R.color.common_quote_green
            else -> com.hyphenate.im.R.color.common_quote_gray
        })
        // 最新价格
        val close = DecimalUtils.formatScale(latestPrice.toDouble(), 2)
        // 最新涨幅
        val rate = QuoteFormatter.formatCloseChange(quoteData, preClose, 2)
        // 最新涨跌
        val diff = StockFormatter.formatNumber((latestPrice - preClose).toDouble(), 2, positiveSymbol = true)
        currentValue.append("最新:").append(close).append("  ").append(diff).append("  ").append(rate)
        requireActivity().runOnUiThread {
            mark_label.text = currentValue
            mark_label.setTextColor(currentColor)
        }
    }

    private fun requestNormalData() {
        chartQuoteDataProvider.startLoad(lineType, QueryType.NORMAL, getCurrentFqType())
    }

    /**
     * A "DK" index forces QFQ; otherwise the field's value is used when isFqSupported holds, and
     * QFQ in every other case.
     */
    private fun getCurrentFqType(): FQType {
        return if (indexName == "DK") {
            FQType.QFQ
        } else if (isFqSupported(this@SectorChartFragment.lineType)) {
            this@SectorChartFragment.fqType
        } else {
            FQType.QFQ
        }
    }

    private fun isFqSupported(type: LineType): Boolean {
        return ChartUtil.isDailyIndividualCode(type, category?.id)
    }

    private fun showAvgChart() {
        // The first call inflates the stub and wires the adapter, axis and gesture listener; later
        // calls only refresh the axis and unhide the chart.
        if (avgChart == null) {
            vstub_avg.inflate()
            avgChartAdapter.setCategoryInfo(category)
            avgChartAdapter.setTimerAxis(timerAxis)
            avgChart = (avg_chart as AvgChartView<AvgChartAdapter>).apply {
                setShowTimerAxis(true)
                setOnChartGestureListener(avgChartGestureListener)
                setChartAdapter(avgChartAdapter)
                // Scrolling updates the header only while a highlight is active and the item is a
                // QuoteData.
                setOnAvgScrollerChangedListener {
                    val data = it.data
                    if (data !is QuoteData) return@setOnAvgScrollerChangedListener
                    if (followLatest) return@setOnAvgScrollerChangedListener
                    updateQuoteInfo(data)
                }
            }
        } else {
            avgChartAdapter.setTimerAxis(this@SectorChartFragment.timerAxis)
            avgChart?.visibility = View.VISIBLE
        }
    }

    private fun postChartVisibilityUpdate() {
        // Posted to the UI thread because deliverQuotes can call it; nothing runs if the fragment
        // has no activity.
        activity?.runOnUiThread {
            if (lineType == LineType.avg) {
                showAvgChart()
                klineChart?.visibility = View.GONE
            } else {
                showKlineChart()
                avgChart?.visibility = View.GONE
            }
        }
    }

    private fun showKlineChart() {
        // Clears the labels on every show, including when the chart already exists.
        clearKlineChart()
        if (klineChart == null) {
            vstub_kline.inflate()
            klineChart = (kline_chart as KlineChartView<KlineChart>).apply {
                setShowTimerAxis(true)
                setOnChartGestureListener(gestureListener)
                klineChartAdapter.setTimerAxis(this@SectorChartFragment.timerAxis)
                klineChartAdapter.setCategoryInfo(this@SectorChartFragment.category)
                setChartAdapter(klineChartAdapter)
                // Joins each label as a span in its own colour, separated by three spaces, into
                // mark_label; a null or empty label list leaves the header as it was.
                setOnDrawLabelListener {
                    val stringBuilder = SpannableStringBuilder()
                    if (it == null || it.size <= 0) {
                        return@setOnDrawLabelListener
                    }
                    var i = 0
                    val len = it.size
                    while (i < len) {
                        val item = it[i].text
                        val span = SpannableString(item!!)
                        span.setSpan(ForegroundColorSpan(it[i].color), 0, item.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        stringBuilder.append(span)
                        stringBuilder.append("   ")
                        i++
                    }
                    this@SectorChartFragment.mark_label.text = stringBuilder
                }
            }
        } else {
            klineChartAdapter.setTimerAxis(this@SectorChartFragment.timerAxis)
            klineChart?.visibility = View.VISIBLE
        }
    }

    private fun refreshKlineChart(type: QueryType) {
        val list = chartQuoteDataProvider.getCachedData2(lineType, getCurrentFqType()) ?: return
        val size = list.size
        // Until the gesture listener holds data, any query counts as NORMAL; for example, a FUTURE
        // update that arrives first still initialises the indices.
        val queryType = if (gestureListener.getDataCount() != 0) type else QueryType.NORMAL
        when (queryType) {
            QueryType.NORMAL -> {
                // NORMAL resets the window to the default bar count over size bars, FUTURE shifts
                // the indices for appended bars, and HISTORY scrolls by the new size.
                klineChartAdapter.setVisibleCount(gestureListener.getDefaultDataNumber())
                gestureListener.initIndices(size)
            }
            QueryType.FUTURE -> {
                gestureListener.shiftIndices(size)
            }
            QueryType.HISTORY -> {
                gestureListener.scrollTo(size)
            }
            else -> {
            }
        }
        // The range is copied before load or update so the adapter draws that window. FUTURE
        // merges bars with update, while other queries replace them with load.
        klineChartAdapter.setRange(gestureListener.getStartIndex(), gestureListener.getEndIndex())
        if (queryType == QueryType.FUTURE) {
            klineChartAdapter.update(list, category, lineType, indexName, getCurrentFqType())
        } else {
            klineChartAdapter.load(list, category, lineType, indexName, getCurrentFqType())
        }
        onKlineDataBound()
    }

    /**
     * Hook called after each kline bind; empty here.
     */
    protected fun onKlineDataBound() {}

    companion object {

        /**
         * Maps each selectable line type to the index name that listener assigns.
         */
        private val indexNameByLineType = mapOf(LineType.avg to "VOLUME"
                , LineType.k1d to "MA"
                , LineType.k1w to "MA"
                , LineType.k1M to "MA")

        /**
         * Stores the category under the key that onCreate reads back.
         */
        fun newInstance(category: CategoryInfo): SectorChartFragment {
            val fragment = SectorChartFragment()
            val args = Bundle().apply {
                putParcelable("CategoryInfo", category)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
