/*
 * Draws trade-day net flow as bars on the left axis and an index price line on the right axis, in
 * one combined chart. setIndexData works only while the view is attached. It gives the marker a
 * sorted, filtered list, then loads its inputs into one reused IndexFlowUpdater and posts it. The
 * updater builds the entries by list position, sets the x labels, the time-axis renderer and the
 * right-axis visibility, and then replaces the chart data. Highlights stay in step with other
 * charts through a shared gesture listener, and calcMinMax pads the x range by half a bar.
 */
package com.soltetec.newstar.module.select.northwardcapital

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthIndexInfo
import app.ext.ColorUtils
import ext.parseDouble
import ext.parseLong
import app.stock.format.StockFormatter
import com.github.mikephil.charting.listener.OnChartGestureListener
import app.chart3.NumberFormatter
import app.chart3.TimeAxisRenderer
import chart.gesture.HighlightGestureListener as AvgChartGestureListener
import ai.radar.getDinTypeface
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.github.mikephil.charting.utils.Utils

class HistoryCombinedChart : CombinedChart, AvgChartGestureListener.HighlightObserver {

    companion object {
        private val HIGHLIGHT_COLOR = Color.parseColor("#FF999999")
        /**
         * Fully transparent; used for the highlight label background and text so only the
         * highlight line shows.
         */
        private val TRANSPARENT_COLOR = Color.parseColor("#00000000")

        /**
         * NaN or infinite values give an empty label instead of formatted text.
         */
        private fun formatLeftAxis(value: Float): String {
            return if (value.isNaN() || value.isInfinite()) "" else NumberFormatter.formatLargeNumber(
                value.toDouble()
            )
        }

        private fun formatRightAxis(value: Float): String {
            return if (value.isNaN() || value.isInfinite()) "" else StockFormatter.formatData(
                value.toDouble(),
                0,
                false
            )
        }

        /**
         * Bars are bound to the LEFT axis and draw no value labels; the horizontal highlight
         * indicator is off, so only the vertical one is drawn.
         */
        fun createBarDataSet(data: List<BarEntry>): BarDataSet {
            return BarDataSet(data, "").apply {
                setIncreaseColor(Color.parseColor("#F23737"))
                setDecreaseColor(Color.parseColor("#00B365"))
                setDrawValues(false)
                setCustomHighLight(true)
                setHighLightColor(HIGHLIGHT_COLOR)
                isHighlightEnabled = true
                setHighlightLabelBgColor(TRANSPARENT_COLOR)
                setHighlightLabelColor(TRANSPARENT_COLOR)
                setDrawHorizontalHighlightIndicator(false)
                axisDependency = YAxis.AxisDependency.LEFT
            }
        }

        /**
         * A null lineColor falls back to 0, a fully transparent color int. The line is bound to
         * the RIGHT axis, so it scales apart from the bars.
         */
        fun createLineDataSet(data: List<Entry>, lineColor: Int?): LineDataSet {
            return LineDataSet(data, "").apply {
                color = lineColor ?: 0
                setDrawCircles(false)
                setDrawValues(false)
                lineWidth = 1f
                isHighlightEnabled = true
                setHighlightLabelBgColor(TRANSPARENT_COLOR)
                setHighlightLabelColor(TRANSPARENT_COLOR)
                setDrawHorizontalHighlightIndicator(false)
                highlightLineWidth = 0.5f
                setHighLightColor(HIGHLIGHT_COLOR)
                mode = LineDataSet.Mode.LINEAR
                axisDependency = YAxis.AxisDependency.RIGHT
            }
        }
    }


    /**
     * This is the only constructor, so the view can only be built with an AttributeSet, as when it
     * is inflated.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Runs after the superclass constructor, so the axes, legend and description set up here
     * already exist.
     */
    init {
        setupChart()
    }

    /**
     * Scaling and double-tap zoom are off, so the chart always shows its whole x range. Highlights
     * here come from the highlightValue calls in onHighlight and hideHighlight.
     */
    private fun setupChart() {
        description.apply {
            setEnabled(false)
        }
        setScaleYEnabled(false)
        setScaleXEnabled(false)
        isDoubleTapToZoomEnabled = false
        setLogEnabled(false)
        setAutoPerformHighlight(false)
        setCustomScaleEnable(false)
        legend.apply {
            setEnabled(false)
        }
        // setIndexData later casts marker to this type, so the marker must stay a
        // NorthFundHistoryDetailMarker.
        val markerView = NorthFundHistoryDetailMarker(this)
        markerView.chartView = this
        marker = markerView
        setPinchZoom(false)
        setupAxes()

    }

    /**
     * Granularity 1 keeps labels on whole entry positions. The three forced labels are only a
     * start, and updateXAxisLabels may change the count.
     */
    private fun setupAxes() {
        xAxis.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setAvoidFirstLastClipping(true)
            setDrawLabels(true)
            setGranularityEnabled(true)
            setGranularity(1f)
            setTextSize(10f)
            setTypeface(getDinTypeface(context))
            setTextColor(ColorUtils.getColor(context, R.color.text_999))
            setAxisLineColor(ColorUtils.getColor(context, R.color.divider))
            setLabelCount(3, true)
            setDrawGridLines(false)
            setDrawAxisLine(false)
            resetAxisMaximum()
            resetAxisMinimum()
        }

        // Seven evenly spaced labels over a dashed grid of 2dp dashes and gaps. The zero line
        // marks where inflow turns to outflow.
        axisLeft.apply {
            setEnabled(true)
            setDrawLabels(true)
            setDrawGridLines(true)
            setDrawAxisLine(false)
            setDrawZeroLine(true)
            setTextSize(10f)
            setTypeface(getDinTypeface(context))
            setTextColor(ColorUtils.getColor(context, R.color.text_999))
            setGridColor(ColorUtils.getColor(context, R.color.divider))
            setGridLineWidth(1f)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            enableGridDashedLine(Utils.convertDpToPixel(2f).toFloat(), Utils.convertDpToPixel(2f).toFloat(), 0f)
            setLabelCount(7, true)
            setValueFormatter { value, _ ->
                formatLeftAxis(value)
            }

        }

        // Same styling as the left axis, but with the stock formatter. run turns this axis on or
        // off from flag.
        axisRight.apply {
            setEnabled(true)
            setDrawLabels(true)
            setDrawGridLines(true)
            setDrawAxisLine(false)
            setDrawZeroLine(true)
            setTextSize(10f)
            setTypeface(getDinTypeface(context))
            setTextColor(ColorUtils.getColor(context, R.color.text_999))
            setGridColor(ColorUtils.getColor(context, R.color.divider))
            setGridLineWidth(1f)
            setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            enableGridDashedLine(Utils.convertDpToPixel(2f).toFloat(), Utils.convertDpToPixel(2f).toFloat(), 0f)
            setLabelCount(7, true)
            setValueFormatter { value, _ ->
                formatRightAxis(value)
            }
        }
    }

    /**
     * setIndexData drops calls made while this is false, so data given before attach is never
     * shown unless it is set again.
     */
    private var mIsAttached = false

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mIsAttached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mIsAttached = false
    }

    /**
     * A single runnable is reused, and each setIndexData call overwrites its fields.
     */
    private val indexUpdater = IndexFlowUpdater()

    /**
     * labelCount is the expected number of entries per screen; null skips the label and per-screen
     * changes. flag shows the right axis.
     */
    fun setIndexData(indexData: List<NorthIndexInfo>?, labelCount: Int?, lineColor: Int, flag: Boolean, indexName: String) {
        if (!mIsAttached) {
            return
        }
        if (marker != null) {
            (marker as NorthFundHistoryDetailMarker).apply {
                // Both comparators order by tradeDay in the same way, and both lists drop records
                // with no northNetFlow. So the record at position i here is the one behind the bar
                // at x = i.
                val indexInfoList = indexData?.sortedWith(TradeDayComparator())?.mapNotNull {
                    if (it.northNetFlow != null) it else null
                }
                data = indexInfoList
                (marker as NorthFundHistoryDetailMarker).mIndexName = indexName
            }
        }
        // Removing a pending run before posting means a burst of calls rebuilds the chart once,
        // using the last call's values.
        removeCallbacks(indexUpdater)
        indexUpdater.chart = this
        indexUpdater.indexData = indexData
        indexUpdater.labelCount = labelCount
        indexUpdater.lineColor = lineColor
        indexUpdater.flag = flag
        post(indexUpdater)
    }

    /**
     * Holds the inputs of the latest setIndexData call and rebuilds the chart data on the view's
     * message queue.
     */
    private class IndexFlowUpdater : Runnable {
        var chart: CombinedChart? = null
        var indexData: List<NorthIndexInfo>? = null
        var labelCount: Int? = null
        var lineColor: Int? = null
        var flag = false

        /**
         * With labelCount 20, a list of 5 timestamps (5 < 20/2 = 10) shrinks to just its first
         * entry, while 12 are kept whole. An empty list is returned empty.
         */
        private fun reduceTimestamps(timestamps: List<Long>): List<Long> {
            return if (labelCount == null) {
                timestamps.toList()
            } else if (timestamps.size < (labelCount!! / 2) && timestamps.firstOrNull() != null) {
                listOf(timestamps.first())
            } else {
                timestamps.toList()
            }
        }

        /**
         * A single bar gets a range from 0 to 110% of its value. For example, y = 50 gives [0,
         * 55], y = -50 gives [-55, 0], and y = 0 gives [0, 0]. With more bars, the automatic range
         * set in run stays.
         */
        private fun adjustAxisRange(barEntries: List<BarEntry>) {
            if (barEntries.size == 1) {
                chart?.axisLeft?.setAxisMinimum(if (barEntries[0].y < 0) barEntries[0].y * 1.1f else 0f)
                chart?.axisLeft?.setAxisMaximum(if (barEntries[0].y > 0) barEntries[0].y * 1.1f else 0f)
            }
        }

        /**
         * With labelCount 20, 20 entries give 3 labels and the per-screen number is left alone. 12
         * entries give 2 labels and 25 give 3, and in both cases 20 goes to both transformers.
         */
        private fun updateXAxisLabels(timestampsSize: Int) {
            if (labelCount != null) {
                // Per-screen numbers change only when the entry count differs from labelCount. Fewer
                // entries than labelCount give 2 x labels, otherwise 3.
                if (labelCount == timestampsSize) {
                    chart?.xAxis?.setLabelCount(3, true)
                }
                if (labelCount != timestampsSize) {
                    if (timestampsSize < labelCount!!) {
                        chart?.xAxis?.setLabelCount(2, true)

                    } else {
                        chart?.xAxis?.setLabelCount(3, true)
                    }
                    chart?.getTransformer(YAxis.AxisDependency.LEFT)?.setPerScreenNumber(labelCount ?: 0)
                    chart?.getTransformer(YAxis.AxisDependency.RIGHT)?.setPerScreenNumber(labelCount ?: 0)
                }
            }
        }

        /**
         * If indexData is null, the current data stays, but the chart is still invalidated.
         */
        override fun run() {
            indexData?.apply {
                // Dropping records without net flow before indexing keeps the bar x positions
                // continuous, 0, 1, 2 and so on, with no gaps.
                val sortedData = sortedWith(TradeDayOrderComparator()).mapNotNull {
                    if (it.northNetFlow != null) it else null
                }
                val timestamps = mutableListOf<Long>()
                val northBarEntries = mutableListOf<BarEntry>()
                val indexEntries = mutableListOf<Entry>()

                // After the loop this holds the last parsed index price in sorted order; it is
                // passed to the TimeAxisRenderer.
                var indexPx = 0.0
                sortedData.forEachIndexed { index, info ->
                    timestamps.add(info.tradeDay.parseLong())
                    info.northNetFlow?.apply {
                        northBarEntries.add(BarEntry(index.toFloat(), parseDouble().toFloat(), info))
                    }
                    info.indexPx?.apply {
                        indexPx = parseDouble()
                        // Line points exist only where indexPx is present, so the line can have
                        // fewer points than there are bars while sharing their x positions.
                        indexEntries.add(Entry(index.toFloat(), parseDouble().toFloat(), info))
                    }
                }
                chart?.apply {
                    updateXAxisLabels(timestamps.size)
                    axisRight.isEnabled = flag
                    // Clears any fixed range that adjustAxisRange set on a previous single-bar
                    // run.
                    axisLeft.resetAxisMinimum()
                    axisLeft.resetAxisMaximum()
                    val renderer: TimeAxisRenderer =
                        TimeAxisRenderer(this, indexPx).apply {
                            this.timestamps = reduceTimestamps(timestamps)
                        }

                    // A new renderer is built on each run, carrying this run's timestamps and last
                    // index price.
                    setXAxisRenderer(renderer)
                    val mCombinedData = CombinedData()
                    val barData = BarData(createBarDataSet(northBarEntries)).apply {
                        // The width is in x units, and calcMinMax pads each side of the x range by
                        // half of it.
                        barWidth = 0.55f
                    }
                    mCombinedData.setData(barData)
                    mCombinedData.setData(LineData(createLineDataSet(indexEntries, lineColor)))
                    data = mCombinedData
                }

                // Runs after the data is set, so a single bar's fixed range wins over the
                // automatic one.
                adjustAxisRange(northBarEntries)
            }


            chart?.postInvalidate()
        }
    }

    /**
     * Another chart sharing the gesture listener was touched: highlight the bar under the same
     * point here too.
     */
    override fun onHighlight(me: MotionEvent) {
        // The true argument also notifies the chart's selection listener, as a local tap would.
        highlightValue(getHighlightByTouchPoint(me.x, me.y), true)
    }

    /**
     * Clears the highlight here and notifies the selection listener.
     */
    override fun hideHighlight() {
        highlightValue(null, true)
    }

    /**
     * While a highlight is shown the parent may not take the touch, so dragging it does not scroll
     * the parent.
     */
    fun onHighlightShown() {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Clears the highlight and hands touch interception back to the parent.
     */
    fun onHighlightHidden() {
        hideHighlight()
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * Moves this chart's observer registration from the old shared listener to the new one.
     * Without the removal, the old listener would keep sending onHighlight calls here.
     */
    override fun setOnChartGestureListener(listener: OnChartGestureListener?) {
        if (onChartGestureListener != null && onChartGestureListener is AvgChartGestureListener) {
            (onChartGestureListener as AvgChartGestureListener).removeObserver(this)
        }
        super.setOnChartGestureListener(listener)
        if (listener != null && listener is AvgChartGestureListener) {
            listener.addObserver(this)
        }
    }

    /**
     * Called by the superclass constructor, before this class's init block. Bars are drawn first
     * so the line sits on top. The renderer is rebuilt so that it picks up this draw order.
     */
    override fun init() {
        super.init()
        this.drawOrder = arrayOf(CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
        mRenderer = CombinedChartRenderer(this, mAnimator, mViewPortHandler)
    }

    /**
     * The data must be CombinedData with bar data set, as run always provides. For example, with
     * xMin 0, xMax 9 and bar width 0.55, the x axis spans -0.275 to 9.275, so the edge bars are
     * not clipped.
     */
    override fun calcMinMax() {
        xAxis.apply {
            calculate((data as CombinedData).xMin - (data as CombinedData).barData.barWidth.div(2f), (data as CombinedData).xMax + (data as CombinedData).barData.barWidth.div(2f))
        }
        axisLeft.apply {
            calculate((data as CombinedData).getYMin(YAxis.AxisDependency.LEFT), (data as CombinedData).getYMax(YAxis.AxisDependency.LEFT))
        }

        axisRight.apply {
            calculate((data as CombinedData).getYMin(YAxis.AxisDependency.RIGHT), (data as CombinedData).getYMax(YAxis.AxisDependency.RIGHT))
        }
    }

}
