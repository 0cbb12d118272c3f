/*
 * Shows a daily candlestick chart built from DragonQuote records and lets the user pick a day that
 * is in the billboard date set. onViewCreated builds the KlineChart adapter and a
 * ReversedIndexMapper gesture listener. setupChart then wires both into the binding's
 * KlineChartView, so the listener must exist before setupChart runs. The host passes data through
 * setData, which converts the records, flags billboard days and loads a 30-point window.
 * tradeDataTime holds the selected day and is shared between setData and the tap handler; drag
 * callbacks keep parent views from taking over the touch.
 */
package com.soltetec.newstar.module.quote.dragon.individual

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import app.ext.NumberUtils
import presenter.BasePresenter2
import util.DateUtils
import chart.core.KlineChart
import com.github.mikephil.charting.utils.Utils as ChartUtils
import com.nortevio.silver.R
import chart.gesture.ChartHighlightListener
import chart.gesture.ChartTapListener
import chart.gesture.KlineGestureListener as KlineChartGestureListener
import chart.gesture.OnDragListener
import com.nortevio.stock.chart.model.CategoryInfo
import com.nortevio.stock.chart.model.FQType
import com.nortevio.stock.chart.model.LineType
import com.nortevio.stock.chart.model.QuoteData
import com.nortevio.stock.chart.view.KlineChartView
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.data.ChartData
import com.soltetec.newstar.base.provider.framework.BaseMVPViewBindingFragment
import com.soltetec.newstar.databinding.FragmentDragonListBinding
import com.sina.ggt.httpprovider.data.quote.DragonQuote
import org.joda.time.DateTime

class DragonListFragment : BaseMVPViewBindingFragment<BasePresenter2<*, *>, FragmentDragonListBinding>(),
    OnDragListener {

    companion object {

        /**
         * Puts the category into the fragment arguments, where onCreate reads it back under the
         * same "category_dragon" key.
         */
        fun newInstance(categoryInfo: CategoryInfo): DragonListFragment {
            return DragonListFragment().apply {
                val bundle = Bundle()
                bundle.putParcelable("category_dragon", categoryInfo)
                arguments = bundle
            }
        }
    }

    private var categoryInfo: CategoryInfo? = null
    private var chartAdapter: KlineChart? = null
    private var gestureListener: KlineChartGestureListener? = null
    private var chartView: KlineChartView<KlineChart>? = null
    /**
     * Receives the newly selected day as a Long from DateUtils.getDragonDataForLongTime. It
     * fires only when the selection changes, never for a repeat tap on the same day.
     */
    var timeSelectedListener: ((Long)->Unit)? = null

    private var quoteDataList: List<QuoteData>? = null
    private var billboardDates: HashSet<String>? = null
    private var tradeDataTime = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Stays null when the fragment was not created through newInstance; it is later passed
        // as-is to setCategoryInfo and load.
        categoryInfo = arguments?.getParcelable("category_dragon")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no activity attached, chartAdapter and gestureListener stay null, and every later
        // call on them through ?. does nothing.
        activity?.let {
            this.chartAdapter = KlineChart(it).apply {
                setShowLine(false)
                setTjxEnabled(true)
                val bitmap = BitmapFactory.decodeResource(it.resources, R.mipmap.dragon_billboard_chart_logo)
                setBitmap(bitmap)
            }

            ReversedIndexMapper().apply {
                // Scaling is off, so the visible window only moves by dragging; the 30 here
                // matches the setVisibleCount(30) used when data loads.
                autoReset = false
                scaleEnabled = false
                dragListener = this@DragonListFragment
                highlightListener = object : ChartHighlightListener {
                    override fun onHighlightShow() {
                        chartView?.showHighlight()
                    }

                    override fun onHighlightHide() {
                        chartView?.hideHighlight()
                    }
                }
                defaultDataNumber = 30
                tapListener = object : ChartTapListener {
                    override fun onSingleTap(chart: Chart<out ChartData<*>>?, e: MotionEvent?): Boolean {
                        // Only taps on this fragment's own chart view are handled; returning false
                        // leaves any other tap unconsumed.
                        if (chart == null || chartView == null || chart !== chartView || e == null) {
                            return false
                        }

                        val highlight = (chart as KlineChartView<*>).getEntryByTouchPoint(e.x, e.y)
                        if (highlight != null && highlight.data is QuoteData) {
                            (highlight.data as QuoteData).apply {
                                // Formatted as yyyy-MM-dd, the same form used for billboardDates
                                // keys. A tap on a non-billboard day, or on the day already
                                // selected, changes nothing, but the tap is still consumed.
                                val time = tradeDate.toString("yyyy-MM-dd")
                                // only dates on the billboard can be selected
                                if (billboardValue == 1 && tradeDataTime != time) {
                                    tradeDataTime = time
                                    refreshChart(true)
                                    timeSelectedListener?.invoke(DateUtils.getDragonDataForLongTime(tradeDataTime))
                                }
                            }
                        }
                        return true
                    }

                    override fun onDoubleTap(chart: Chart<out ChartData<*>>?, e: MotionEvent?): Boolean {
                        return false
                    }
                }
                gestureListener = this
            }
        }
        // onViewCreated already runs on the UI thread, so runOnUiThread calls setupChart straight
        // away, after the listener above is built.
        postChartSetup()
    }

    private fun postChartSetup() {
        activity?.let {
            it.runOnUiThread {
                setupChart()
            }
        }
    }

    override fun createBinding(): FragmentDragonListBinding {
        return FragmentDragonListBinding.inflate(layoutInflater)
    }

    private fun setupChart() {
        chartView = binding.klineChart
        chartView?.apply {
            setOnChartGestureListener(gestureListener)
            setChangeYLeftAxisMinAndMax(true)
            chartAdapter?.run {
                setCategoryInfo(categoryInfo)
                setChartAdapter(this)
            }
        }

        binding.klineChart.xAxis?.run {
            setDrawLabels(true)
            // The true flag forces exactly three x-axis labels.
            setLabelCount(3, true)
        }
        // Leaves a 20dp strip at the bottom for the x-axis labels and no padding on the other
        // sides.
        binding.klineChart.setViewPortOffsets(0f, 0f, 0f, ChartUtils.convertDpToPixel(20f))
        binding.klineChart.axisLeft.setDrawBottomYLabelEntry(true)

        chartView?.run {
            setOnDrawLabelListener { items ->
                val ssb = SpannableStringBuilder()
                if (items != null && items.size > 0) {
                    items.forEachIndexed { _, indexLabel ->
                        SpannableString(indexLabel.text).apply {
                            setSpan(ForegroundColorSpan(indexLabel.color), 0, indexLabel.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            ssb.append(this).append("   ")
                        }
                    }
                }
            }
        }
    }

    /**
     * tradeData is compared as a plain string with the yyyy-MM-dd form used by the tap handler, so
     * the current selection must use that form. Otherwise a tap on the day that is already
     * selected counts as a new selection.
     */
    fun setData(objects: List<DragonQuote>?, billboardDates: HashSet<String>?, tradeData: String) {
        this.billboardDates = billboardDates
        this.tradeDataTime = tradeData
        this.quoteDataList = convertToQuoteData(objects)
        updateChartData()
    }

    /**
     * A null list gives an empty result, which makes updateChartData return early. Each price goes
     * through NumberUtils.orZero, and the time is read as epoch milliseconds by Joda DateTime.
     */
    private fun convertToQuoteData(objects: List<DragonQuote>?): List<QuoteData> {
        val dataList = mutableListOf<QuoteData>()
        objects?.forEach { dragonQuote ->
            QuoteData().apply {
                open = NumberUtils.orZero(dragonQuote.openPx?.toFloat())
                high = NumberUtils.orZero(dragonQuote.highPx?.toFloat())
                low = NumberUtils.orZero(dragonQuote.lowPx?.toFloat())
                close = NumberUtils.orZero(dragonQuote.closePx?.toFloat())
                preClose = NumberUtils.orZero(dragonQuote.preClosePx?.toFloat())
                tradeDate = DateTime(NumberUtils.toLongOrZero(dragonQuote.time))
                dataList.add(this)
            }
        }
        return dataList
    }

    private fun updateChartData() {
        // With no data the previously loaded chart is left as it was.
        if (quoteDataList.isNullOrEmpty()) {
            return
        }
        quoteDataList?.forEach { quoteData ->
            // mark the days that appear on the billboard
            quoteData.billboardValue =if (billboardDates?.contains(quoteData.tradeDate.toString("yyyy-MM-dd")) == true) 1 else 0
        }

        refreshChart()

        val quoteDataListSize = quoteDataList?.size ?: 0
        // Order matters: the listener sizes its indices from the list length first, then its
        // startIndex and endIndex become the adapter range before load draws the data.
        chartAdapter?.setVisibleCount(30)
        gestureListener?.initIndices(quoteDataListSize)
        chartAdapter?.setBasePrice(0.0)
        chartAdapter?.setRange(gestureListener!!.startIndex, gestureListener!!.endIndex)
        chartAdapter?.load(quoteDataList, categoryInfo, LineType.k1d, "MA", FQType.QFQ)
    }

    private fun refreshChart(isTapRefresh: Boolean = false) {
        quoteDataList?.forEach { }

        if (isTapRefresh) {
            chartAdapter?.notifyDataChanged()
        }
    }

    /**
     * Lets a caller move the visible window directly, then tells the listener the range changed.
     */
    fun dragChart(start: Int, end: Int) {
        gestureListener?.run {
            startIndex = start
            endIndex = end
            notifyRangeChanged(0, "drag")
        }
    }

    override fun onDragEnd() {
        // Hands touch interception back to parent views once the drag finishes.
        binding.klineChart.requestDisallowInterceptTouchEvent(false)
    }

    override fun onDragMove() {
        // Stops parent views from taking the touch while the chart is being dragged.
        binding.klineChart.requestDisallowInterceptTouchEvent(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
