/*
 * Shows an average-price line chart for one category, fed by a shared CategoryChart provider that
 * calls back into this fragment. onViewCreated first obtains the provider and registers this
 * fragment as its receiver and quote listener, then builds the chart adapter. The lifecycle
 * methods and refreshChart depend on both of those lateinit fields. onResume re-registers,
 * restarts the ProfitCalculator subscription and starts a NORMAL load, and onPause undoes each of
 * these steps. Delivered quote batches are filtered by category id and line type, moved to the UI
 * thread and end in refreshChart, which loads the cached series for the current line type and
 * effective FQ type into the adapter.
 */
package com.soltetec.newstar.module.select

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.chart.data.CategoryChart
import app.chart.data.ChartDataSource
import app.chart.data.QuoteDataListener
import app.quote.net.ProfitCalculator
import app.quote.net.TaskGroup
import chart.util2.ChartUtil
import com.nortevio.stock.chart.model.AvgLineColor
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QueryType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.chart.model.TimerAxis
import com.nortevio.stock.chart.view.AvgChartView
import com.nortevio.stock.chart.view.adapter.AvgChartAdapter
import com.soltetec.newstar.R
import com.soltetec.newstar.module.setctor.SectorMainActivity
import com.sina.ggt.sensorsdata.SensorsDataHelper

/**
 * Serves as the data source the provider queries (requestQuotes, refreshLine, isReady) and as the
 * listener for delivered batches and single quote updates.
 */
open class AvgChartFragment : Fragment(), ChartDataSource, QuoteDataListener {
    var categoryInfo: CategoryInfo? = null
    lateinit var chartQuoteDataProvider: CategoryChart
    lateinit var avgChartAdapter: AvgChartAdapter
    var timerAxis: TimerAxis? = null
    var stockSubscription: TaskGroup? = null
    /**
     * Stays empty when the argument is absent, and onIndustryClick ignores clicks in that case.
     */
    var sectorId: String? = ""

    var lineType = LineType.avg
    var fqType = FQType.QFQ
    var avgLineColor: AvgLineColor = AvgLineColor.COLOR_THEME

    companion object {

        /**
         * Packs the category and sector id under the same keys that onCreate reads back.
         */
        fun newInstance(category: CategoryInfo, sectorId: String, upDown: Double): AvgChartFragment =
            AvgChartFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("CategoryInfo", category)
                    putString("SectorId", sectorId)
                    putDouble("UpDown", upDown)
                }
            }

    }

    /**
     * Null lists are dropped. A non-empty list hides the empty image, builds the timer axis on the
     * first data, and redraws from the provider cache rather than from the list itself. For
     * example, an empty NORMAL result shows iv_empty and leaves the chart untouched.
     */
    fun handleQuoteList(list: List<QuoteData>?, type: QueryType?) {
        if (list == null) return
        // An empty future query leaves the chart as it is
        if (type == QueryType.FUTURE && list.isEmpty()) {
            return
        }
        if (type != QueryType.FUTURE && list.isEmpty()) {
            getView()?.findViewById<ImageView>(R.id.iv_empty)?.visibility = View.VISIBLE
        } else {
            getView()?.findViewById<ImageView>(R.id.iv_empty)?.visibility = View.GONE

            // The axis is built only once, and later batches reuse it.
            if (timerAxis == null) updateTimerAxis()

            refreshChart()
        }
    }


    /**
     * The arguments are not used: the method only makes sure the timer axis exists, or hides the
     * empty image when the axis is already there.
     */
    override fun requestQuotes(
        categoryId: String,
        lineType: LineType,
        queryType: QueryType,
        fqType: FQType
    ) {
        if (timerAxis == null) {
            updateTimerAxis()
        } else {
            hideEmptyView()
        }
    }

    override fun deliverQuotes(
        quotes: MutableList<QuoteData>?,
        categoryId: String?,
        lineType: LineType?,
        queryType: QueryType?,
        fqType: FQType?
    ) {
        // Batches for another category or line type are dropped. handleQuoteList touches views, so
        // it is posted with runOnUiThread, and nothing runs when the fragment has no activity.
        if (categoryInfo?.id == categoryId && lineType == this.lineType) {
            activity?.runOnUiThread {
                handleQuoteList(quotes, queryType)
            }
        }
    }

    /**
     * Any single quote update redraws the whole chart from the cache, and the data argument is not
     * read.
     */
    override fun onQuoteUpdate(data: QuoteData?) {
        refreshChart()
    }

    override fun isReady(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryInfo = arguments?.getParcelable("CategoryInfo")
        sectorId = arguments?.getString("SectorId", "")

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.nortevio.silver.R.layout.fragment_avgchart, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        chartQuoteDataProvider.resetTodayFetch()
    }

    /**
     * Reverses onResume: it cancels the subscription and unregisters both callbacks, so a paused
     * fragment gets no deliveries.
     */
    override fun onPause() {
        super.onPause()
        stopStockSubscription()
        chartQuoteDataProvider.removeReceiver(this)
        chartQuoteDataProvider.removeQuoteListener(this)
        chartQuoteDataProvider.resetTodayFetch()
    }

    /**
     * Registration is repeated here, as well as in initDataProvider, so the fragment listens again
     * after each onPause. loadAvgData then starts a NORMAL query whose results come back through
     * deliverQuotes.
     */
    override fun onResume() {
        super.onResume()
        startStockSubscription()
        chartQuoteDataProvider.addReceiver(this)
        chartQuoteDataProvider.addQuoteListener(this)
        chartQuoteDataProvider.refreshTrend()
        loadAvgData()
    }

    override fun refreshLine(lineType: LineType?, fqType: FQType?) {
        // Reloads only when the request matches this fragment's line type and effective FQ type.
        // For example, with lineType avg on a category where FQ is unsupported, the effective type
        // is QFQ: avg/QFQ reloads, and avg with any other FQ type is ignored.
        if (lineType != this.lineType || fqType != getEffectiveFqType()) return
        chartQuoteDataProvider.startLoad(
            this.lineType,
            QueryType.NORMAL,
            getEffectiveFqType()
        )
    }

    fun loadAvgData() {
        chartQuoteDataProvider.startLoad(lineType, QueryType.NORMAL, getEffectiveFqType())
    }

    fun getEffectiveFqType(): FQType {
        // Falls back to QFQ when ChartUtil reports no FQ support for this line type and category
        // id, so the stored fqType only matters for supported combinations.
        return if (isFqSupported(lineType)) fqType else FQType.QFQ
    }

    fun isFqSupported(lineType: LineType): Boolean {
        return ChartUtil.isSupportFq(lineType, categoryInfo?.id)
    }

    fun defaultAvgLineColor(): AvgLineColor {
        return AvgLineColor.COLOR_THEME
    }

    fun initChart() {
        // Needs an attached context and an inflated view, because it looks up R.id.avg_chart.
        // timerAxis may still be null here, and updateTimerAxis passes it to the adapter later.
        avgChartAdapter = AvgChartAdapter(context!!).apply {
            setCategoryInfo(categoryInfo)
            setTimerAxis(timerAxis)
        }
        (getView()?.findViewById<View>(R.id.avg_chart) as AvgChartView<AvgChartAdapter>).apply {
            setChartAdapter(avgChartAdapter)
            setDrawGridBackground(false)

            val leftAxis = this.axisLeft
            val rightAxis = this.axisRight
            val xLineAxis = this.xAxis

            leftAxis.apply {
                a0(false)
                Y(false)
                j0(3, true)
                G0(intArrayOf(1))
                H0(false)
            }

            rightAxis.let {
                it.a0(false)
                it.Y(false)
                it.Z(false)
            }

            xLineAxis.let {
                it.a0(false)
                it.Y(false)
                it.Z(false)
            }
        }

    }

    fun initDataProvider() {
        // Assigns the lateinit provider used by onResume, onPause, onDestroy and refreshChart.
        // Registration comes before refreshRealtimeData, so this fragment is already a receiver
        // when that request is made.
        chartQuoteDataProvider = CategoryChart.getInstance(categoryInfo)
        chartQuoteDataProvider.apply {
            setLineType(lineType)
            addReceiver(this@AvgChartFragment)
            addQuoteListener(this@AvgChartFragment)
            setLineType(lineType)
            refreshRealtimeData()
        }
    }

    fun updateTimerAxis() {
        // Builds the axis from the category's bondCategory, and needs the adapter that initChart
        // creates.
        timerAxis = TimerAxis.buildFromBondCategory(categoryInfo?.bondCategory, true)
        avgChartAdapter.setTimerAxis(timerAxis)
    }

    fun startStockSubscription() {
        // Cancels any previous group before subscribing again, so repeated onResume calls leave
        // only the newest group in the field.
        stockSubscription?.cancelAll()

        stockSubscription = ProfitCalculator.subscribe(categoryInfo?.stock)
    }

    fun stopStockSubscription() {
        stockSubscription?.cancelAll()
    }

    fun refreshChart() {
        // When nothing is cached for the current line type and effective FQ type, it returns and
        // leaves the chart unchanged.
        val data = chartQuoteDataProvider.getCachedData2(lineType, getEffectiveFqType()) ?: return
        avgChartAdapter.setData(data, categoryInfo, lineType)
    }

    fun refreshTheme(upDown: Double) {
        // Resets the line color to the theme default on both the fragment and the shared
        // categoryInfo. It then passes categoryInfo to the adapter again so the redraw picks up
        // the new color.
        val newColor = defaultAvgLineColor()
        avgLineColor = newColor
        categoryInfo?.avgLineColor = newColor
        avgChartAdapter.setCategoryInfo(categoryInfo)
        avgChartAdapter.notifyDataChanged()
    }

    fun hideEmptyView() {
        view?.findViewById<ImageView>(R.id.iv_empty)?.apply {
            visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Provider setup and chart setup both happen here, so the lateinit fields exist before
        // onResume, which follows onViewCreated in the fragment lifecycle.
        initDataProvider()
        initChart()

        view.findViewById<FrameLayout>(R.id.fl_cover).setOnClickListener {
            onIndustryClick()
        }

    }

    /**
     * 点击行业板块-查看进入板块行业板块
     */
    fun onIndustryClick() {
        // Requires a context and a non-empty sectorId, and the analytics event is sent only after
        // the sector screen has been started.
        if (context != null && !TextUtils.isEmpty(sectorId)) {
            SectorMainActivity.start(context!!, sectorId!!)
            SensorsDataHelper.SensorsDataBuilder("NativeAppClick")
                .withElementContent("enter_industrystock")
                .withParam("plate_name", categoryInfo!!.name)
                .track()
        }
    }

}
