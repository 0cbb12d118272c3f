/*
 * Shows a line chart of daily net sums from a list of BuySellTrendData, with a marker that shows
 * the date and amount of the touched point. The init block inflates the layout and styles the
 * chart once. After that, updateData passes the same list to the marker, splits it into net sums
 * and trading days, installs a date renderer on the x axis, sets a symmetric y range and replaces
 * the chart data. Each point's x value is its index in the list, which is how the marker finds the
 * matching item.
 */
package com.soltetec.newstar.module.quote.dragon.business.fund

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.renderer.CombinedChartRenderer
import com.soltetec.newstar.module.quote.dragon.widget.ChildItemView
import com.soltetec.newstar.module.quote.dragon.widget.LineChartView
import com.sina.ggt.httpprovider.data.dragon.BuySellTrendData
import format.NumberFormatUtils
import ai.radar.getDinTypeface
import app.ranking.fund.DateAxisRenderer
import kotlin.math.absoluteValue

class BugSellTrendView(
    context: Context,
    attrs: AttributeSet?,
) : ChildItemView(context, attrs) {

    private val mMarkerView by lazy {
        BuySellTrendMarkerView(context)
    }

    private var lineColor: Int = ContextCompat.getColor(context, R.color.color_447EFF)

    private val mTypeFace by lazy {
        getDinTypeface(context)
    }

    private var chartView: LineChartView? = null

    /**
     * Clears the highlighted point, so the marker and the highlight line disappear.
     */
    override fun dismissItem() {
        chartView?.hideHighlight()
    }

    companion object {
        private val TEXT_BLACK = Color.parseColor("#333333")
        private val GRID_COLOR = Color.parseColor("#F4F4F4")
        private val TEXT_COLOR = Color.parseColor("#999999")

        /**
         * Formats a left-axis label to two decimals. A NaN or infinite value gives an empty label.
         */
        private fun formatAxisValue(value: Float): String {
            if (value.isNaN() || value.isInfinite()) return ""
            return NumberFormatUtils.format(value.toDouble(), digits = 2)
        }
    }

    init {
        val convertView = LayoutInflater.from(context).inflate(R.layout.view_buy_sell_trend, this)
        chartView = convertView?.findViewById(R.id.lineChartView)
        chartView?.apply {
            mMarkerView.setChartView(this)
            xAxis?.apply {
                setDrawLabels(true)
                // Forcing exactly two labels puts them at the two ends of the x range, so only the
                // first and last dates are labelled.
                setLabelCount(2, true)
                setDrawAxisLine(false)
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM)
                setAvoidFirstLastClipping(true)
                setTextSize(10f)
                setTypeface(mTypeFace)
                setTextColor(TEXT_COLOR)
            }
            axisLeft?.apply {
                setDrawBottomYLabelEntry(true)
                setDrawAxisLine(false)
                setDrawLabels(true)
                // Five forced labels over the symmetric range from updateAxisRange always put zero
                // in the middle. With a limit of 3.3 the labels are -3.3, -1.65, 0, 1.65 and 3.3.
                setLabelCount(5, true)
                setTextSize(10f)
                setTypeface(mTypeFace)
                setGridColor(GRID_COLOR)
                setGridLineWidth(1f)
                setTextColor(TEXT_COLOR)
                setDrawZeroLine(true)
                setYOffset(-5f)
                setValueFormatter { value, _ -> formatAxisValue(value) }
            }
            axisRight?.apply {
                setDrawAxisLine(false)
                setDrawLabels(false)
                setDrawGridLines(false)
            }
            description.isEnabled = false
            legend.isEnabled = false
            setScaleEnabled(false)
            setDrawBarShadow(false)
            setDrawValueAboveBar(true)
            setDrawBorders(false)
            setMarker(mMarkerView)
            setOnChartGestureListener(mGestureListener)
            setRenderer(CombinedChartRenderer(this, this.getAnimator(), this.viewPortHandler))
        }
    }

    private fun createCombinedData(list: List<Float>): CombinedData {
        val combineData = CombinedData()
        combineData.setData(createLineData(list))
        return combineData
    }

    private fun createLineData(list: List<Float>): LineData {
        val lineData = LineData()
        // Each value's x is its list index, so [5f, -2f] becomes the points (0, 5) and (1, -2).
        // The marker turns x back into an index.
        val yVals = list.indices.map { Entry(it.toFloat(), list[it]) }

        val netSumSet = LineDataSet(yVals, "")
        netSumSet.apply {
            color = lineColor
            setDrawValues(false)
            valueTextSize = 10f
            setDrawCircleHole(false)
            setDrawCircles(false)
            setCircleColor(lineColor)
            setCircleColorHole(Color.WHITE)
            circleRadius = 3f
            mode = LineDataSet.Mode.LINEAR // 线性模式
            setDrawHorizontalHighlightIndicator(false)
            highLightColor = TEXT_COLOR
            valueTypeface = mTypeFace
            lineWidth = 1.5f
            lineData.addDataSet(this)
        }
        return lineData
    }

    // Symmetric left-axis range around zero with 10% headroom
    private fun updateAxisRange(lineChartView: LineChartView?, list: List<Float>?) {
        var max = 0f
        // Keeps the largest magnitude seen. For [-3, 2], max ends at 3, giving limits of 3.3 and
        // -3.3. A null list, or one holding only zeros, leaves both limits at 0.
        list?.forEach { value ->
            max = Math.max(max.absoluteValue, value.absoluteValue)
        }
        lineChartView?.axisLeft?.apply {
            setAxisMaximum(max*1.1f)
            setAxisMinimum(max*1.1f * -1)
        }
    }

    fun updateData(list: List<BuySellTrendData>?) {
        // Null or empty input returns early, so the chart and the marker keep whatever they last
        // showed.
        if (list.isNullOrEmpty()) {
            return
        }
        mMarkerView.setFlowData(list)
        val netSum = arrayListOf<Float>()
        val time = arrayListOf<Long>()
        for (item in list) {
            // A missing net sum or trading day becomes 0. This keeps both lists the same length
            // and in the same order as the input.
            netSum.add(item.netSum ?: 0f)
            time.add(item.tradingDay ?: 0L)
        }
        // A new renderer is built on every update and receives the trading days in the same order
        // as the points.
        val rendererLeftYAxis = chartView?.let {
            DateAxisRenderer(it)
        }
        rendererLeftYAxis?.timestamps = time
        chartView?.setXAxisRenderer(rendererLeftYAxis)
        updateAxisRange(chartView, netSum)

        // Value labels are turned off for the whole data object as well as in the line set.
        val combinedData = createCombinedData(netSum).apply { setDrawValues(false) }
        chartView?.data = combinedData
        chartView?.invalidate()
    }
}
