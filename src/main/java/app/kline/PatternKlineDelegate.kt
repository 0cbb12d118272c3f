/*
 * Displays a compact, non-interactive candlestick chart for one category inside a fragment, with
 * loading, empty and error overlays. When the view is created, it binds views, gets the
 * CategoryChart presenter and builds and configures the KlineChart. onResume registers this
 * fragment as a receiver and starts a load. Quotes come back through deliverQuotes, which passes
 * them to the UI thread; handleQueryResult then either shows the empty state or draws the last 30
 * cached bars with pattern indices stamped on them. onPause runs the same cleanup as onDestroy, so
 * every resume starts a fresh load.
 */
package app.kline

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import app.chart.data.CategoryChart
import app.chart.data.ChartDataSource
import app.util.DensityUtils
import app.ext.isVisible
import app.ext.setGone
import app.ext.setVisible
import app.presenter.HeadlessPresenter
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import app.util.DateFormatter
import chart.core.KlineChart
import chart.gesture.KlineGestureListener
import chart.util2.ChartUtil
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.chart.view.KlineChartView
import pattern.select.startRotation
import pattern.select.stopRotation
import ui.lifecycle.BaseFragment2

/**
 * patternType "-1" means the bars are not stamped with pattern indices; type "1" delays hiding the
 * loader; style 1 or 2 selects the background and highlight colours. startTime and openTime are in
 * seconds, because updateChartData multiplies them by 1000.
 */
class PatternKlineDelegate(
    val category: CategoryInfo,
    val activity: Activity,
    val patternType: String = "-1",
    private val type: String = "0",
    private val startTime: Long,
    private val openTime: Long,
    internal var style: Int = -1
) : BaseFragment2<HeadlessPresenter<*, *>>(), View.OnClickListener, ChartDataSource, KlineGestureListener.DataListener {

    /**
     * Set by createPresenter2; every later presenter call uses ?. and does nothing while this is
     * null.
     */
    internal var presenter13: CategoryChart? = null

    internal var klineChart: KlineChartView<KlineChart>? = null
    var chart: KlineChart? = null
    var chartListener: KlineGestureListener? = null

    //空状态
    internal var emptyImage: ImageView? = null

    internal var loadingLayout: RelativeLayout? = null

    internal var errorLayout: RelativeLayout? = null

    internal var loadingImage: ImageView? = null

    protected var subscription: TaskGroup? = null
    private var fqType = FQType.QFQ
    protected var lineType = LineType.k1d
    protected var symbol = "EMPTY"

    /**
     * Gives fqType only for lines that ChartUtil treats as daily individual codes and QFQ for all
     * others; fqType starts as QFQ, so as shown both paths give QFQ.
     */
    private fun getEffectiveFQType(): FQType {
        return if (isCategoryLine(lineType)) fqType else FQType.QFQ
    }

    class OffsetListener : KlineGestureListener() {
        /**
         * Makes the half window one less than the visible count, so with 30 bars it returns 29.
         */
        override fun getHalfWindow(showCount: Int): Int {
            return showCount - 1
        }
    }

    /**
     * Makes no request: patternType "1" shows the empty overlay and any other value shows the
     * error overlay.
     */
    override fun requestQuotes(symbol: String?, lineType: LineType?, queryType: QueryType?, fqType: FQType?) {
        if (patternType == "1") {
            showEmptyState()
        } else {
            showErrorState()
        }
    }

    private fun isCategoryLine(lineType: LineType): Boolean {
        return ChartUtil.isDailyIndividualCode(lineType, category.id)
    }

    private fun refreshChartOnUi() {
        activity.runOnUiThread {
            setupChart()
        }
    }

    /**
     * Empty FUTURE results are ignored so the current chart and overlays stay as they are; empty
     * results of any other query type show the empty overlay.
     */
    private fun handleQueryResult(type: QueryType?, list: List<QuoteData>) {
        if (type == QueryType.FUTURE && list.isEmpty()) {
            // 不处理
        } else if (type != QueryType.FUTURE && list.isEmpty()) {
            showEmptyState()
        } else {
            updateChartData()
            hideLoadingWithDelay()
        }
    }


    override fun deliverQuotes(list: List<QuoteData>?, symbol: String?, lineType: LineType?, queryType: QueryType?, fqType_: FQType?) {
        // Drops deliveries meant for another category or line type, since the presenter can
        // deliver quotes for either.
        if (category.id != symbol || this.lineType != lineType) {
            return
        }
        if (list == null) {
            return
        }
        activity.runOnUiThread {
            handleQueryResult(queryType, list)
        }
    }


    /**
     * With type "1", the empty image is hidden at once and the loader and error overlays are
     * hidden 300 ms later; otherwise they are hidden at once.
     */
    internal fun hideLoadingWithDelay() {
        if (type == "1") {
            loadingLayout?.postDelayed(
                {
                    hideLoadingAndError()
                }, 300
            )
            emptyImage?.setGone()
        } else {
            hideLoadingAndError()
        }
    }

    private fun hideLoadingAndError() {
        stopRotation()
        loadingLayout?.setGone()
        errorLayout?.setGone()
    }

    private fun showErrorState() {
        stopRotation()
        loadingLayout?.setGone()
        errorLayout?.setVisible()
    }


    private fun showEmptyState() {
        stopRotation()
        loadingLayout?.setGone()
        emptyImage?.setVisible()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Retry path: hides the error overlay, shows the spinner and starts a full reload.
            errorLayout -> {
                showLoadingState()
                errorLayout?.setGone()
                startLoading()
            }
        }
    }

    private fun showLoadingState() {
        emptyImage?.setGone()
        loadingLayout?.setVisible()
        startRotation(loadingImage)
    }

    /**
     * setupChart runs synchronously here because this callback is already on the UI thread, so its
     * setShowTimeAxis(true) overrides the type-based setting made a few lines above.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        createPresenter2()
        chart = KlineChart(activity)
        chart!!.setShowLine(false)
        chart!!.setTjxEnabled(false)
        chart!!.setShowTimeAxis(getType() == "1")
        chart!!.setCandleParams(0.25f, false)

        if (style == 1) {
            chart?.setOffset(Color.parseColor("#E7EDFE"))
            chart?.setTjxPoints(DensityUtils.dp2px(4))
        } else if (style == 2) {
            chart?.setOffset(Color.parseColor("#CCF5F5F5"))
            chart?.setTjxPoints(DensityUtils.dp2px(4))
        }
        chartListener = OffsetListener()
        chartListener!!.setScaleEnabled(false)
        chartListener!!.setDataListener(this)
        chartListener!!.setAutoReset(false)
        // 30 matches the takeLast(30) in updateChartData, so the whole trimmed series fits in one
        // window.
        chartListener!!.setDefaultDataNumber(30)
        refreshChartOnUi()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.pattern_k_line_delegate, container, false)
    }

    override fun onLoadPrevious() {

    }

    override fun onLoadNext() {

    }

    override fun refreshLine(lineType: LineType?, fqType: FQType?) {

    }

    override fun isReady() = false

    internal fun startLoading() {
        // Cancels any running tasks before creating a new group, so an earlier load cannot keep
        // running next to the new one.
        subscription?.cancelAll()
        subscription = ProfitCalculator.createTaskGroup(category.stock)
        // Removing before adding keeps just one registration when startLoading runs again after a
        // resume or a retry.
        presenter13?.removeReceiver(this)
        presenter13?.addReceiver(this)
        requestData()
        presenter13?.refreshTrend() //加载最新走势
    }

    override fun onPause() {
        super.onPause()
        // Cleanup runs on every pause; onResume registers and loads again through startLoading.
        onDestroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription?.cancelAll()
        presenter13?.removeReceiver(this)
        presenter13?.refreshHistory()
        presenter13?.resetTodayFetch()
    }

    internal fun setupChart() {
        klineChart?.setOnChartGestureListener(chartListener)
        klineChart?.setTouchEnabled(false)
        klineChart?.setScaleEnabled(false)
        klineChart?.xAxis?.setDrawGridLines(false)
        klineChart?.xAxis?.setDrawAxisLine(false)
        klineChart?.xAxis?.setDrawLabels(false)
        klineChart?.axisLeft?.setDrawLabels(false)
        klineChart?.axisLeft?.setDrawGridLines(false)
        klineChart?.axisLeft?.setDrawAxisLine(false)
        chart?.let {
            it.setCategoryInfo(getCategoryInfo())
            klineChart?.setChartAdapter(it)
        }
        chart?.setShowTimeAxis(true)
        // Joins the labels into one string, colouring each label with its own colour and following
        // it with three spaces; a null or empty list gives an empty string.
        klineChart?.setOnDrawLabelListener {
            val spannablestringbuilder = SpannableStringBuilder()
            if (it != null && it.size > 0) {
                for (i in it.indices) {
                    val text = SpannableString(it[i].text)
                    text.setSpan(ForegroundColorSpan(it[i].color), 0, it[i].text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannablestringbuilder.append(text)
                    spannablestringbuilder.append("   ")
                }
            }
            spannablestringbuilder
        }
    }

    internal fun requestData() {
        presenter13?.startLoad(lineType, QueryType.NORMAL, getEffectiveFQType())
    }


    private fun updateChartData() {
        if (true == errorLayout?.isVisible()) {
            errorLayout?.setGone()
        }
        // Stops with no chart update if the presenter is missing or has nothing cached for this
        // line and adjustment type.
        var list = presenter13?.getCachedData2(lineType, getEffectiveFQType()) ?: return

        // A single bar is not drawn, and the loading overlay that hideLoadingWithDelay has already
        // cleared stays hidden.
        if (list.size <= 1) return
        val type = startTime
        list = list.takeLast(30)
        // Finds bars whose tradeDate equals the start of the day in exact milliseconds, giving -1
        // when no bar matches. Example: with 120 cached bars, takeLast keeps bars 90–119 as
        // indices 0–29, and if startTime falls on the day of the 26th kept bar, startIndex is 25.
        val startIndex = indexOfTime(list, DateFormatter.startOfDay(type * 1000))
        val openIndex = indexOfTradeTime(list, DateFormatter.startOfDay(openTime * 1000))
        if (patternType != "-1") {
            // Each bar gets the same startIndex, openIndex and patternType, so the chart can read
            // them from any bar.
            for (index in list.indices) {
                list[index].startIndex = startIndex
                list[index].openIndex = openIndex
                list[index].patternType = patternType
            }
        }
        val length = list.size
        // The visible count is set before initIndices so that getStartIndex and getEndIndex cover
        // the trimmed series; the !! calls rely on onViewCreated having created chartListener.
        chart?.setVisibleCount(chartListener!!.getDefaultDataNumber()!!)
        chartListener?.initIndices(length)
        chart?.setRange(chartListener!!.getStartIndex()!!, chartListener!!.getEndIndex()!!)
        chart?.load(list, category, lineType, symbol, getEffectiveFQType())
    }

    /**
     * Linear scan for the first bar whose tradeDate exactly equals target; returns -1 when none
     * does.
     */
    private fun indexOfTime(list: List<QuoteData>, target: Long): Int {
        for ((index, value) in list.withIndex()) {
            if (value.tradeDate.millis == target) {
                return index
            }
        }
        return -1
    }

    private fun indexOfTradeTime(list: List<QuoteData>, target: Long): Int {
        for ((index, value) in list.withIndex()) {
            if (value.tradeDate.millis == target) {
                return index
            }
        }
        return -1
    }

    fun createPresenter2() {
        presenter13 = CategoryChart.getInstance(category)
        presenter13?.run {
            // Sets the presenter's lineType to this delegate's lineType before
            // refreshRealtimeData, so the refresh uses k1d.
            lineType = this@PatternKlineDelegate.lineType
            refreshRealtimeData()
        }
    }

    internal fun bindViews(view: View?) {
        klineChart = view?.findViewById(R.id.kline_chart)
        if (style == 1) {
            klineChart?.setBackgroundResource(R.drawable.shape_stock_kline_bg)
        } else if (style == 2) {
            klineChart?.setBackgroundResource(R.drawable.shape_stock_kline_history_bg)
        }
        // view must be non-null, because these casts throw on null.
        emptyImage = view?.findViewById<View>(com.hyphenate.im.R.id.iv_empty) as ImageView
        loadingImage = view?.findViewById<View>(com.hyphenate.im.R.id.iv_loading) as ImageView
        loadingLayout = view?.findViewById<View>(R.id.rl_loading) as RelativeLayout
        errorLayout = view?.findViewById<View>(R.id.rl_error) as RelativeLayout
        errorLayout?.setOnClickListener(this)
        // The fragment opens with the spinner running until deliverQuotes or requestQuotes changes
        // the state.
        showLoadingState()
    }

    fun getCategoryInfo() = category

    override fun onResume() {
        super.onResume()
        startLoading()
    }

    fun getType() = type

    companion object

}
