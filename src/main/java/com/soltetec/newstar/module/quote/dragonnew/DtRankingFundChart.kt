/*
 * Draws a combined chart with one bar per bean's netSum on the left axis and a curved line of
 * onNum on the right axis, each placed at the bean's index after sorting by tradingDay. Callers
 * hand raw beans to submitData, which acts only while the view is attached and posts a single
 * reused Runnable to the view's queue, so submissions made before it runs collapse into the last
 * one. That task builds the entries, installs a DateAxisRenderer with the sorted timestamps, sets
 * the data and then fixes both y ranges symmetric around zero, except that a single bar gets a
 * one-sided left range. calcMinMax then pads the x range by half a bar width on each side.
 */
package com.soltetec.newstar.module.quote.dragonnew

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import chart.gesture.HighlightGestureListener as AvgChartGestureListener
import com.github.mikephil.charting.charts.CombinedChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.YAxis.AxisDependency
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.CombinedData
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.soltetec.newstar.module.quote.dragonnew.hotmoneytrend.TrendIndicator
import com.sina.ggt.httpprovider.data.quote.DishFundChartBean
import app.chart3.NumberFormatter
import ai.radar.getDinTypeface
import app.ranking.fund.DateAxisRenderer
import kotlin.math.abs
import kotlin.math.max

/**
 * 净买入额柱状图与数量折线的组合图
 */
class DtRankingFundChart : CombinedChart, AvgChartGestureListener.HighlightObserver {

    /**
     * One instance is reused for every submission, so removeCallbacks in submitData can cancel an
     * update that is still pending before the new one is posted.
     */
    private val updateTask = ChartUpdateTask()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // By this point init() has already run from the base constructor and set the draw order;
        // this adds the styling, marker, axes and offsets.
        setupChart()
    }

    /**
     * Set in onAttachedToWindow and cleared in onDetachedFromWindow; while it is false, submitData
     * drops its data without queuing anything.
     */
    var attached = false

    /**
     * Replaces the base range calculation so the x axis extends half a bar width past the first
     * and last index and the edge bars are not cut off; with 5 beans at x 0..4 and barWidth 0.55
     * the axis spans -0.275 to 4.275. Expects data to hold bar data.
     */
    override fun calcMinMax() {
        // 固定X坐标两边区间长度
        xAxis.calculate(
                data.xMin - data.barData.barWidth / 2f,
                data.xMax + data.barData.barWidth / 2f)
        // The y ranges still come from the data here, but the fixed minimum and maximum set later
        // by updateAxisRanges take precedence inside the axis's calculate.
        axisLeft.calculate(data.getYMin(AxisDependency.LEFT),
                data.getYMax(AxisDependency.LEFT))
        axisRight.calculate(data.getYMin(AxisDependency.RIGHT),
                data.getYMax(AxisDependency.RIGHT))
    }

    protected fun setupChart() {
        description = null
        isScaleYEnabled = false
        isScaleXEnabled = false
        setDoubleTapToZoomEnabled(false)
        // Taps do not highlight entries by themselves; highlighting is left to the gesture
        // listener this chart observes.
        setAutoPerformHighlight(false)

        // 不显示图例
        legend.isEnabled = false

        // The marker reads the bean attached to whichever entry is highlighted.
        marker = DtRankingFundMarker(this)

        setupAxes()

        // Fixed offsets in dp (left, top, right, bottom) reserve room for the y labels outside the
        // chart and the date labels below it, instead of letting the chart compute them.
        setViewPortOffsets(com.github.mikephil.charting.utils.Utils.convertDpToPixel(30f), com.github.mikephil.charting.utils.Utils.convertDpToPixel(16f), com.github.mikephil.charting.utils.Utils.convertDpToPixel(16f), com.github.mikephil.charting.utils.Utils.convertDpToPixel(30f))
    }

    /**
     * 设置坐标轴样式
     */
    private fun setupAxes() {
        val textColor = axisTextColor
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setAvoidFirstLastClipping(true)
        xAxis.setDrawLabels(true)
        xAxis.setTextSize(10f)
        xAxis.setTypeface(getDinTypeface(context))
        xAxis.setTextColor(textColor)
        // Three forced x labels are the default; applyLabelCount may change this on a submission.
        xAxis.setLabelCount(3, true)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.resetAxisMaximum()
        xAxis.resetAxisMinimum()

        // Shared by both y axes. Forcing five labels on a range of ±M puts them at -M, -M/2, 0,
        // M/2 and M.
        val yAxisStyle = { axis: YAxis ->
            axis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
            axis.setDrawTopYLabelEntry(true)
            axis.setDrawLabels(true)
            axis.setTextSize(10f)
            axis.setTypeface(getDinTypeface(context))
            axis.setTextColor(textColor)
            axis.setLabelCount(5, true)
            axis.setDrawAxisLine(false)
            axis.setYOffset(-5f)
        }
        axisLeft.apply {
            yAxisStyle(this)
            setGridColor(gridColor)
            setGridLineWidth(1f)
            // The zero line splits positive netSum bars from negative ones.
            setDrawZeroLine(true)
            setValueFormatter { value, axis -> formatLeftAxisValue(value, axis) }
        }
        axisRight.apply {
            yAxisStyle(this)
            // Only the left axis draws grid lines, so the two axes do not overlay two grids.
            setDrawGridLines(false)
            setValueFormatter { value, axis -> formatRightAxisValue(value, axis) }
        }
    }

    /**
     * Only schedules the update, so the chart changes on a later pass of the main loop. Null data
     * still posts a task, which then only redraws. A null lastTradingDays skips the label-count
     * and transformer adjustments.
     */
    fun submitData(data: List<DishFundChartBean?>?, lastTradingDays: Int? = null) {
        if (attached) {
            removeCallbacks(updateTask)
            // The fields are overwritten in place, so the posted task reads whatever was submitted
            // last.
            updateTask.chart = this
            updateTask.beans = data
            updateTask.lastTradingDays = lastTradingDays
            post(updateTask)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attached = false
    }

    /**
     * Moves this chart's observer registration from the old listener to the new one. Setting the
     * same listener again removes the observer before adding it back.
     */
    override fun setOnChartGestureListener(l: com.github.mikephil.charting.listener.OnChartGestureListener?) {
        val listener = onChartGestureListener
        if (listener is AvgChartGestureListener) {
            listener.removeObserver(this)
        }
        super.setOnChartGestureListener(l)
        if (l is AvgChartGestureListener) {
            l.addObserver(this)
        }
    }

    /**
     * 先绘制柱状图，再绘制折线
     */
    override fun init() {
        // Bars come first so the line is painted over them. This runs from the base constructor,
        // before this class's property initializers, so it must not touch updateTask or attached.
        drawOrder = arrayOf(
                CombinedChart.DrawOrder.BAR, CombinedChart.DrawOrder.LINE)
        super.init()
    }

    companion object {
        /**
         * 坐标轴文字颜色
         */
        private val axisTextColor = Color.parseColor("#999999")
        private val gridColor = Color.parseColor("#F4F4F4")

        private val decreaseColor = Color.parseColor("#333333")

        /**
         * NaN or infinite ticks get an empty label; other values are formatted by formatInYi with
         * scale 2.
         */
        private fun formatLeftAxisValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
            if (value.isNaN() || value.isInfinite()) {
                return ""
            }
            return NumberFormatter.formatInYi(value.toDouble(), scale = 2)
        }

        private fun formatRightAxisValue(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
            // Negative ticks are blank because the right range is mirrored below zero only to line
            // up with the left axis, so only the upper half carries count labels.
            if (value.isNaN() || value.isInfinite() || value < 0) {
                return ""
            }
            return NumberFormatter.formatWithSign(value.toDouble())
        }

        private fun createBarDataSet(values: List<BarEntry>): BarDataSet {
            val dataSet = BarDataSet(values, TrendIndicator.VOLUME.label)
            dataSet.setIncreaseColor(Color.parseColor("#FE2F32"))
            dataSet.setDecreaseColor(Color.parseColor("#00A622"))

            dataSet.setDrawValues(false)

            dataSet.setCustomHighLight(true)
            dataSet.setEnableHighlightLabel(false)
            dataSet.highLightColor = axisTextColor
            dataSet.setDrawHorizontalHighlightIndicator(false)

            // Bar heights are measured against the left axis, whose range updateAxisRanges fixes
            // from netSum.
            dataSet.axisDependency = AxisDependency.LEFT
            return dataSet
        }

        private fun createLineDataSet(values: List<Entry>): LineDataSet {
            val dataSet = LineDataSet(values, TrendIndicator.INDEX.label)
            dataSet.color = Color.parseColor("#CCCCCC")
            dataSet.setDrawCircles(false)
            dataSet.setDrawValues(false)
            dataSet.lineWidth = 2f

            dataSet.setEnableHighlightLabel(false)
            dataSet.setDrawHorizontalHighlightIndicator(false)
            dataSet.highlightLineWidth = 1f
            dataSet.highLightColor = axisTextColor

            dataSet.mode = LineDataSet.Mode.CUBIC_BEZIER
            // The line is measured against the right axis, whose range comes from onNum.
            dataSet.axisDependency = AxisDependency.RIGHT
            return dataSet
        }

    }

    /**
     * Holds the latest submission and turns it into chart data when the posted run executes on the
     * view's thread.
     */
    private class ChartUpdateTask : Runnable {

        var chart: CombinedChart? = null
        var beans: List<DishFundChartBean?>? = null
        var lastTradingDays: Int? = null

        override fun run() {
            beans?.let {
                // 按时间排序
                val sorted = beans?.sortedWith(TradingDayComparator())
                val timestamps = mutableListOf<Long>()
                val barValues = mutableListOf<BarEntry>()
                val lineValues = mutableListOf<Entry>()
                // x is the bean's index in the sorted list rather than its timestamp, so bars are
                // evenly spaced across any gaps between trading days. A bean without netSum or
                // onNum leaves an empty slot at its index, and later beans keep their own indices.
                // timestamps gains one value for each bean that has a tradingDay.
                sorted!!.indices.forEach { index ->
                    val bean = sorted[index]
                    bean?.tradingDay?.let {
                        timestamps.add(it)
                    }
                    // 净买入额
                    bean?.netSum?.let {
                        barValues.add(BarEntry(index.toFloat(), it.toFloat(), bean))
                    }
                    // 数量
                    bean?.onNum?.let {
                        lineValues.add(Entry(index.toFloat(), it.toFloat(), bean))
                    }
                }
                // 更新图表
                chart?.let { chart ->
                    // 设置轴标签个数
                    applyLabelCount(timestamps.size)
                    // 有折线数据时才显示右侧纵轴
                    chart.axisRight.isEnabled = lineValues.isNotEmpty()
                    // 自定义xAxis渲染器
                    val renderer = DateAxisRenderer(chart, isCenter = true)
                    // sortDays returns the timestamps in ascending order whatever lastTradingDays
                    // holds.
                    renderer.timestamps = sortDays(timestamps).toMutableList()
                    // A new renderer is installed on every update, replacing the previous one.
                    chart.setXAxisRenderer(renderer)
                    // 设置数据
                    val combinedData = CombinedData()
                    val barDataSet = createBarDataSet(barValues)
                    val barData = BarData(barDataSet).apply {
                        // Bar width is in x units, leaving a gap of 0.45 between neighbouring
                        // bars. calcMinMax() reads this width to pad the x range.
                        barWidth = 0.55f
                    }
                    combinedData.setData(barData)
                    val lineDataSet = createLineDataSet(lineValues)
                    val lineData = LineData(lineDataSet)
                    combinedData.setData(lineData)
                    chart.data = combinedData
                    // The ranges are fixed after the data is set; calcMinMax reads them on the
                    // next layout.
                    updateAxisRanges(chart, sorted)
                }

                // 只有一个柱状数据时调整左侧坐标轴
                adjustSingleValueAxis(barValues)
            }
            // Runs even when beans is null, so a null submission only redraws the current data.
            chart?.postInvalidate()
        }

        private fun sortDays(timestamps: List<Long>): List<Long> {
            if (lastTradingDays == null) {
                return timestamps.sorted()
            } else {
                return timestamps.sorted()
            }
        }

        /**
         * 更新坐标轴的取值范围
         */
        private fun updateAxisRanges(chart: CombinedChart, sorted: List<DishFundChartBean?>?) {
            // Each axis spans ±1.1 times its largest absolute value, which centres zero vertically
            // on both axes so the bar baseline and the line's zero coincide; netSum values 200 and
            // -500 give -550..550. A null bean or value counts as 0, so empty input gives a 0..0
            // range.
            var netSumMaxAbs = 0.0
            var onNumMaxAbs = 0.0
            sorted?.let {
                for (bean in it) {
                    netSumMaxAbs = max(netSumMaxAbs, abs(bean?.netSum ?: 0.0))
                    onNumMaxAbs = max(onNumMaxAbs, abs(bean?.onNum ?: 0).toDouble())
                }
            }
            val leftAxis: YAxis? = chart.axisLeft
            val rightAxis: YAxis? = chart.axisRight
            leftAxis?.let {
                it.setAxisMaximum((netSumMaxAbs * 1.1f).toFloat())
                it.setAxisMinimum((-netSumMaxAbs * 1.1f).toFloat())
            }
            rightAxis?.let {
                it.setAxisMaximum((onNumMaxAbs * 1.1f).toFloat())
                it.setAxisMinimum((-onNumMaxAbs * 1.1f).toFloat())
            }
        }

        /**
         * 只有一个柱状数据时调整左侧坐标轴范围
         */
        private fun adjustSingleValueAxis(barValues: MutableList<BarEntry>) {
            // Runs after updateAxisRanges and overrides it: one bar with y = 80 gives 0..88, one
            // with y = -80 gives -88..0, and y = 0 gives 0..0.
            if (barValues.size == 1) {
                chart?.axisLeft?.setAxisMinimum(if (barValues[0].y < 0) barValues[0].y * 1.1f else 0f)
                chart?.axisLeft?.setAxisMaximum(if (barValues[0].y > 0) barValues[0].y * 1.1f else 0f)
            }
        }

        /**
         * 设置轴标签展示的个数
         */
        private fun applyLabelCount(currentDays: Int) {
            // Acts only when lastTradingDays is set and differs from the number of timestamps.
            // With fewer days it forces 2 labels; with more it uses half the count, so 20 days
            // against 10 expected gives 10 labels. Both transformers then receive lastTradingDays.
            lastTradingDays?.let {
                if (it != currentDays) {
                    // 设置X轴标签展示的个数
                    if (currentDays < it) {
                        chart?.xAxis?.setLabelCount(2, true)
                    } else {
                        chart?.xAxis?.setLabelCount(currentDays / 2, true)
                    }

                    // 更新左右轴变换器
                    val vpLeft = chart?.getTransformer(AxisDependency.LEFT)
                    vpLeft?.setPerScreenNumber(lastTradingDays ?: 0)

                    val vpRight = chart?.getTransformer(AxisDependency.RIGHT)
                    vpRight?.setPerScreenNumber(lastTradingDays ?: 0)
                }
            }
        }

        /**
         * compareValues places a null tradingDay, or a null bean, before every dated bean.
         */
        private class TradingDayComparator : Comparator<DishFundChartBean?> {
            override fun compare(o1: DishFundChartBean?, o2: DishFundChartBean?): Int {
                return compareValues(o1?.tradingDay, o2?.tradingDay)
            }
        }
    }

}
