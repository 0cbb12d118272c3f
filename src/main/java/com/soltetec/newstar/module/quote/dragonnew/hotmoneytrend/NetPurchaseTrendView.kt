/*
 * Custom view that inflates a line chart and plots the net purchase amount of each trading day,
 * with a marker showing the highlighted day. bindData is the entry point: it hands the list to the
 * marker, installs a date renderer, sets a range symmetric about zero and builds the line data.
 * Each entry's x is its list index and its data is the source BuySellTrendData, which both the
 * x-axis formatter and the marker read back. dismissItem clears the highlight.
 */
package com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.chart3.NumberFormatter
import com.nortevio.silver.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.soltetec.newstar.module.quote.dragon.widget.ChildItemView
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import ext.resolveColor
import ext.toSafeFloat
import ai.radar.getDinTypeface
import kotlin.math.abs
import kotlin.math.max
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import app.ranking.fund.DateAxisRenderer

class NetPurchaseTrendView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ChildItemView(context, attrs) {

    /**
     * init assigns the marker's chartView before the chart can draw it.
     */
    private val mMarkerView: NetPurchaseTrendMarkerView by lazy {
        NetPurchaseTrendMarkerView(context)
    }
    private val brandColor = ContextCompat.getColor(context, R.color.common_brand)
    private val mTypeFace: Typeface? by lazy {
        getDinTypeface(context)
    }

    private var lineChart: LineChart? = null

    companion object {
        private val TEXT_COLOR = Color.parseColor("#333333")
        val GRID_COLOR = Color.parseColor("#F4F4F4")
        val HIGHLIGHT_COLOR = Color.parseColor("#999999")

        /**
         * Returns the minimum of the axis the data set depends on, which updateYAxisRange sets to
         * the negative bound.
         */
        fun getFillLinePosition(
            view: NetPurchaseTrendView,
            dataSet: LineDataSet, dataProvider: LineDataProvider
        ): Float {
            val axis = if (dataSet.axisDependency == YAxis.AxisDependency.LEFT) view.lineChart?.axisLeft
            else view.lineChart?.axisRight
            return axis?.axisMinimum.toSafeFloat()
        }


        /**
         * Requires entries built by createLineData, whose data is the BuySellTrendData; tradingDay
         * 0 gives an empty label.
         */
        fun formatXAxisLabel(entry: Entry, axis: AxisBase): String {
            val data = entry.data as BuySellTrendData
            val value = data.tradingDay
            if (value == 0L) {
                return ""
            } else {
                return NumberFormatter.formatTimestamp(value, pattern = "yyyy-MM-dd")
            }
        }

        /**
         * NaN or infinite values give an empty label; others use two decimals without the suffix.
         */
        fun formatYAxisLabel(value: Float, axis: AxisBase): String {
            if (value.isNaN() || value.isInfinite()) {
                return ""
            }
            return NumberFormatter.formatInYi(value.toDouble(), withYiSuffix = false, scale = 2)
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_net_purchase_trend, this)
        lineChart = view?.findViewById(R.id.lineChartView)
        lineChart?.let {
            mMarkerView.chartView = it
            it.xAxis?.let { xAxis ->
                xAxis.setDrawLabels(true)
                // Forces exactly three evenly spaced labels, so they need not fall on entry
                // positions.
                xAxis.setLabelCount(3, true)
                xAxis.setDrawAxisLine(false)
                xAxis.setDrawGridLines(false)
                xAxis.position = XAxis.XAxisPosition.BOTTOM
                xAxis.setAvoidFirstLastClipping(true)
                xAxis.textSize = 10F
                xAxis.textColor = HIGHLIGHT_COLOR
                xAxis.typeface = mTypeFace
                xAxis.setEntryFormatter { entry, axisBase ->
                    formatXAxisLabel(entry, axisBase)
                }
            }

            it.axisLeft?.let { leftAxis ->
                leftAxis.setDrawBottomYLabelEntry(true)
                leftAxis.setDrawAxisLine(false)
                leftAxis.setDrawLabels(true)
                // Five forced labels on the symmetric range put the middle label at zero: for ±5.5
                // they read -5.5, -2.75, 0, 2.75, 5.5.
                leftAxis.setLabelCount(5, true)
                leftAxis.textSize = 10F
                leftAxis.textColor = HIGHLIGHT_COLOR
                leftAxis.gridColor = GRID_COLOR
                leftAxis.gridLineWidth = 1f
                leftAxis.typeface = mTypeFace
                leftAxis.setDrawZeroLine(true)
                leftAxis.yOffset = -5f
                leftAxis.setValueFormatter { value, axisBase ->
                    formatYAxisLabel(value, axisBase)
                }
            }

            // With the right axis disabled, all scaling and labels come from the left axis.
            it.axisRight?.let { right ->
                right.isEnabled = false
            }

            it.description.isEnabled = false
            it.legend.isEnabled = false
            it.setBackgroundColor(Color.WHITE)
            it.isScaleEnabled = false
            it.setDrawBorders(false)
            it.marker = mMarkerView

            it.onChartGestureListener = mGestureListener
        }
    }

    override fun dismissItem() {
        lineChart?.hideHighlight()
    }

    /**
     * Each item becomes an Entry at x equal to its index, with a null netSum plotted as 0 and the
     * item stored as entry data.
     */
    fun createLineData(list: List<BuySellTrendData>): LineData {
        val data = LineData()
        val lineEntryList = list.mapIndexed { index, securityBuySellTrend ->
            val value = (securityBuySellTrend.netSum ?: 0f).toFloat()
            Entry(index.toFloat(), value, securityBuySellTrend)
        }

        val lineDataSet = LineDataSet(lineEntryList, "")
        lineDataSet.apply {
            setColor(brandColor)
            setDrawValues(false)
            setDrawIcons(false)
            setDrawFilled(false)
            // Filling is disabled, so this formatter only takes effect if setDrawFilled is turned
            // on.
            setFillFormatter { fillDataSet, dataProvider ->
                getFillLinePosition(this@NetPurchaseTrendView, fillDataSet, dataProvider)
            }
            mode = LineDataSet.Mode.CUBIC_BEZIER

            setDrawCircles(false)
            setDrawHorizontalHighlightIndicator(true)
            setDrawVerticalHighlightIndicator(true)
            setHighlightEnabled(true)
            setHighlightLabelBgColor(context.resolveColor(com.hyphenate.im.R.color.common_brand_half))
            setHighLightColor(HIGHLIGHT_COLOR)
            setValueTypeface(mTypeFace)
            lineWidth = 1f
        }
        data.addDataSet(lineDataSet)
        return data
    }


    /**
     * Finds the largest absolute value and pads it by 10 percent on both sides: [3, -5, 2] gives
     * max 5 and a range of -5.5 to 5.5. A null list or all zeros set both bounds to 0.
     */
    private fun updateYAxisRange(chart: LineChart?, rateList: List<Float>?) {
        var lineMax = 0F
        rateList?.forEach { rate ->
            lineMax = max(abs(lineMax), abs(rate))
        }
        chart?.axisLeft?.let {
            it.axisMaximum = 1.1f * lineMax
            it.axisMinimum = -1.1f * lineMax
        }
    }

    fun bindData(list: List<BuySellTrendData>?) {
        // Null or empty input returns early and leaves the previous chart in place.
        if (list.isNullOrEmpty()) return

        mMarkerView.setFlowData(list)
        val moneyList = arrayListOf<Float>()
        val timeStampList = arrayListOf<Long>()
        list.forEach {
            // Missing netSum and tradingDay values become 0, matching the entries and labels built
            // from the same list.
            moneyList.add((it.netSum?.toFloat() ?: 0F))
            timeStampList.add(it.tradingDay ?: 0L)
        }

        lineChart?.let {
            // A new date renderer replaces the old one on every bind, holding this list's
            // timestamps (a missing day as 0).
            val dateAxisRenderer = DateAxisRenderer(it)
            dateAxisRenderer.timestamps = timeStampList
            it.setXAxisRenderer(dateAxisRenderer)
        }
        // The range is set before the new data is assigned and the chart is redrawn.
        updateYAxisRange(lineChart, moneyList)
        lineChart?.data = createLineData(list)
        lineChart?.invalidate()
    }
}
