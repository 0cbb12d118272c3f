/*
 * Sets up and fills a grouped bar chart that compares, for each trading day, a signal's in-signal
 * value with its after-signal value. It also holds small helpers that map a long/short or buy flag
 * to a color, drawable or title. initChart applies fixed axis, legend and touch styling and
 * attaches the gesture listener. setChartData then builds two bar series from the items, scales
 * both axes, and either reuses the chart's existing two datasets or creates them before grouping
 * the bars side by side.
 */
@file:JvmName("ChartUtils")

package landalix

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.hyphenate.im.R
import com.sina.ggt.httpprovider.data.aisignal.FormSignalItemBean
import app.ext.ColorUtils
import app.ext.NumberUtils
import chart.gesture.KlineGestureListener
import com.github.mikephil.charting.components.AxisBase
import ai.radar.getDinTypeface
import app.util.NumberFormatUtils
import com.github.mikephil.charting.utils.Utils
import java.math.BigDecimal
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

fun getPriceColor(context: Context, isBuy: Boolean): Int {
    val colorResId = if (isBuy) R.color.common_quote_red else R.color.common_quote_green
    return ColorUtils.getColor(context, colorResId)
}

fun getSignalIntraColor(context: Context, isBuy: Boolean): Int {
    val colorResId =
        if (isBuy) com.nortevio.silver.R.color.form_detail_signal_long_intra else com.nortevio.silver.R.color.form_detail_signal_short_intra
    return ColorUtils.getColor(context, colorResId)
}

fun initChart(barChart: BarChart?, listener: KlineGestureListener) {
    // A null chart makes the whole setup a no-op, matching the null guard in setChartData.
    if (barChart == null) {
        return
    }

    val xAxis = barChart.xAxis
    xAxis.setDrawLabels(true)
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)

    barChart.setScaleEnabled(false)

    // Passing true forces exactly three x labels, spaced evenly between the axis minimum and
    // maximum, rather than placed on data points.
    xAxis.setLabelCount(3, true)

    xAxis.setAvoidFirstLastClipping(true)
    xAxis.setGranularityEnabled(true)
    xAxis.setTypeface(getDinTypeface(barChart.context))
    //设置X坐标间隔最小值
    xAxis.setGranularity(1f)
    xAxis.setTextSize(10f)
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
    xAxis.setTextColor(ColorUtils.getColor(barChart.context, R.color.common_text_light_black))
    xAxis.setAxisLineColor(ColorUtils.getColor(barChart.context, R.color.divider))

    val leftYAxis = barChart.axisLeft
    leftYAxis.setDrawLabels(true)
    leftYAxis.setDrawAxisLine(false)
    leftYAxis.setDrawZeroLine(false)
    leftYAxis.setTypeface(getDinTypeface(barChart.context))
    // Six forced labels between 0 and the maximum that setChartData rounds up to a multiple of
    // ten. For a maximum of 50 they fall at 0, 10, 20, 30, 40 and 50.
    leftYAxis.setLabelCount(6, true)
    leftYAxis.setTextSize(10f)
    leftYAxis.setAxisMinimum(0f)
    leftYAxis.setDrawTopYLabelEntry(true)
    leftYAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
    leftYAxis.setTextColor(ColorUtils.getColor(barChart.context, R.color.color_999999))
    leftYAxis.setGridColor(ColorUtils.getColor(barChart.context, R.color.divider))
    leftYAxis.setGridLineWidth(1f)
    leftYAxis.enableGridDashedLine(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(2f), 0f)
    leftYAxis.setValueFormatter { value, axis -> formatAxisValue(value, axis) }


    val rightYAxis = barChart.axisRight
    // The right axis is turned off along with its labels and grid, so only the left axis shows
    // values.
    rightYAxis.setEnabled(false)
    rightYAxis.setDrawLabels(false)
    rightYAxis.setDrawGridLines(false)

    val legend = barChart.legend
    // Legend text is white on the white background set below and the form is NONE, so the legend
    // does not show up.
    legend.setTextColor(Color.WHITE)
    legend.setForm(Legend.LegendForm.NONE);
    barChart.description.setEnabled(false)
    barChart.setBackgroundColor(Color.WHITE)

    barChart.setTouchEnabled(true)
    // Taps do not highlight bars, but touch stays on so gestures still reach the listener attached
    // below.
    barChart.setHighlightPerTapEnabled(false)
    barChart.setDrawBorders(false)

    barChart.setOnChartGestureListener(listener)
}

/**
 * Formats the absolute value and ignores the axis, so ticks at -10 and 10 get the same label.
 */
private fun formatAxisValue(value: Float, axis: AxisBase?): String {
    return NumberFormatUtils.formatWhole(abs(value).toDouble())
}

/**
 * 画图
 */
fun setChartData(barChart: BarChart?, data: List<FormSignalItemBean>, isBuy: Boolean) {
    if (barChart == null) return
    // One group spans groupSpace plus two bars with no bar space: 0.3 + 2 × 0.35 = 1.0 x unit,
    // which matches the index-based x positions.
    val groupSpace = 0.3f
    val barGroupWidth = 0.7f
    val barWidth = barGroupWidth / 2
    val preEntries = ArrayList<BarEntry>()
    val afterEntries = ArrayList<BarEntry>()
    val xAxisList = ArrayList<String>()

    // Both bounds start at 0, so when all values are negative the maximum used for the y axis
    // stays 0.
    var startY = 0
    var endY = 0
    data.forEachIndexed { index, signalItemBean ->
        xAxisList.add(formatMonthDay(NumberUtils.safeLong(signalItemBean.tradeDay) * 1000))
        val preValue = signalItemBean.inTheSignal
        startY = min(startY, NumberUtils.safeInt(preValue))
        endY = max(endY, NumberUtils.safeInt(preValue))
        // Both entries of a day share x = index and carry the bean as their data; groupBars later
        // shifts them side by side.
        val inSignEntry = BarEntry(index.toFloat(), NumberUtils.safeInt(preValue).toFloat(), signalItemBean)
        inSignEntry.color = getSignalIntraColor(barChart.context, isBuy)
        preEntries.add(inSignEntry)

        val afterValue = signalItemBean.afterSignal
        startY = min(startY, NumberUtils.safeInt(afterValue))
        endY = max(endY, NumberUtils.safeInt(afterValue))
        val afterSignEntry = BarEntry(index.toFloat(), NumberUtils.safeInt(afterValue).toFloat(), signalItemBean)
        afterSignEntry.color = getPriceColor(barChart.context, isBuy)
        afterEntries.add(afterSignEntry)
    }

    //y 轴
    val leftYAxis = barChart.axisLeft
    // Rounding at scale -1 with ROUND_UP lifts the maximum to the next multiple of ten: 47 becomes
    // 50, while 50 and 0 stay as they are.
    leftYAxis.setAxisMaximum(BigDecimal(endY).setScale(-1, BigDecimal.ROUND_UP).toFloat())
    leftYAxis.setAxisMinimum(0f)

    //x
    val xAxis = barChart.xAxis
    xAxis.setValueFormatter { value, axis -> formatXLabel(xAxisList, value, axis) }
    xAxis.setAxisMinimum(0f)
    // With groups one unit wide starting at 0, n days span exactly 0 to n.
    xAxis.setAxisMaximum(xAxisList.size.toFloat())

    // This reuse branch casts datasets 0 and 1, so it relies on the chart holding the two
    // BarDataSets that the else branch creates. It swaps their values and notifies both the data
    // and the chart so the bounds are recomputed. The existing BarData keeps its bar width.
    if (barChart.data != null && barChart.data.dataSetCount > 0) {
        val set1 = barChart.data.getDataSetByIndex(0) as BarDataSet
        val set2 = barChart.data.getDataSetByIndex(1) as BarDataSet
        set1.values = preEntries
        set2.values = afterEntries
        set1.setDrawHorizontalHighlightIndicator(false)
        set2.setDrawHorizontalHighlightIndicator(false)
        barChart.data.notifyDataChanged()
        barChart.notifyDataSetChanged()
    } else {
        val set1 = BarDataSet(preEntries, "")
        set1.setDrawValues(false)
        set1.setDrawHorizontalHighlightIndicator(false)
        val set2 = BarDataSet(afterEntries, "")
        set2.setDrawValues(false)
        set2.setDrawHorizontalHighlightIndicator(false)
        val data = BarData(set1, set2)
        data.barWidth = barWidth
        data.setDrawValues(false)
        barChart.data = data
    }

    //分组
    barChart.groupBars(0f, groupSpace, 0f)
    // This text is drawn only while the chart has no data.
    barChart.setNoDataText("暂无数据")
    barChart.invalidate()
}

/**
 * 格式化X轴label
 */
private fun formatXLabel(xAxisList: List<String>, value: Float, axis: AxisBase?): String {
    // The value is truncated to an index. At the right edge, where the value equals the item
    // count, the last label repeats; for example, with 3 days a value of 3.0 shows the third
    // label. Other values outside the range get an empty label.
    val index = value.toInt()
    val size = xAxisList.size

    return if (index in 0 until size) {
        xAxisList[index]
    } else if (index == size && size > 0) {
        xAxisList[index - 1]
    } else {
        ""
    }
}

fun getLabelBackground(long: Boolean): Int {
    return if (long) com.nortevio.silver.R.drawable.opinion_label_long_bg else com.nortevio.silver.R.drawable.opinion_label_short_bg
}

/**
 * Returns literal text rather than string resources, like getWatchSignalTitle below.
 */
fun getSignalTitle(long: Boolean): String {
    return if (long) "看多信号" else "看空信号"
}

fun getLabelNowBackground(long: Boolean): Int {
    return if (long) com.nortevio.silver.R.drawable.drawable_form_label_long_now else com.nortevio.silver.R.drawable.drawable_form_label_short_now
}

fun getWatchSignalTitle(long: Boolean): String {
    return if (long) "关注信号" else "观望信号"
}
