/*
 * Styles an MPAndroidChart LineChart for a two-line history view and then fills it. styleLineChart
 * makes the chart non-interactive and gives both Y axes percent labels. updateHistoryChart turns
 * HistoryItem rows into a win-rate line on the left axis and an average-profit line on the right,
 * replacing the zero axis minimums set during styling, so styling comes first. After the first
 * fill, later calls reuse the existing data sets.
 */
package pattern.select

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.sina.ggt.httpprovider.data.patternselect.HistoryItem
import kotlin.math.max
import kotlin.math.min
import app.util.formatMinutePercent
import com.github.mikephil.charting.utils.Utils

fun setupLegend(chart: LineChart) {
    val legend = chart.legend
    legend.setForm(Legend.LegendForm.NONE)
    legend.setTextColor(Color.WHITE)
}

@Suppress("UNCHECKED_CAST")
fun styleLineChart(chart: LineChart?) {
    if (chart == null) return
    chart.description.setEnabled(false)
    chart.setBackgroundColor(Color.WHITE)
    chart.setTouchEnabled(false)
    chart.axisRight.setEnabled(true)
    chart.setHighlightPerTapEnabled(false)
    chart.setDrawBorders(false)

//    X轴
    val xAxis: XAxis = chart.xAxis
    xAxis.setTextSize(10f)
    xAxis.setDrawGridLines(false)
    xAxis.setDrawAxisLine(true)
    xAxis.setAvoidFirstLastClipping(true)
    xAxis.setAxisLineColor(ContextCompat.getColor(chart.context, R.color.color_EEEEEE))
    xAxis.setAxisLineWidth(1f)
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
    xAxis.setCenterAxisLabels(true)
    // X labels are hidden, so only the bottom axis line shows; the label count and centring
    // settings have no visible effect while this is off.
    xAxis.setDrawLabels(false)
    xAxis.setLabelCount(10, false)
//    Y轴-left
    val leftAxis = chart.axisLeft
    // Only the left axis draws grid lines, dashed 2dp on and 2dp off, so the grid follows
    // left-axis ticks.
    leftAxis.enableGridDashedLine(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(2f), 0f)
    leftAxis.setGridColor(ContextCompat.getColor(chart.context, com.hyphenate.im.R.color.color_D3E0EB))
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
    leftAxis.setAxisMinimum(0f)
    leftAxis.setDrawAxisLine(false)
    // A forced count spaces exactly five labels evenly from minimum to maximum, with the top one
    // hidden below; a range of -0.05..0.25 gives -0.05, 0.025, 0.1, 0.175 and a hidden 0.25.
    leftAxis.setLabelCount(5, true)
    leftAxis.setDrawZeroLine(false)
    leftAxis.setDrawTopYLabelEntry(false)
    leftAxis.setTextColor(ContextCompat.getColor(chart.context, com.hyphenate.im.R.color.color_999999))
    leftAxis.setTextSize(10f)
    leftAxis.setValueFormatter { f, axis -> formatPercentLeft(f, axis) }

//    Y轴_right
    val rightAxis = chart.axisRight
    rightAxis.setDrawGridLines(false)
    rightAxis.setLabelCount(5, true)
    rightAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
    rightAxis.setAxisMinimum(0f)
    rightAxis.setDrawAxisLine(false)
    rightAxis.setTextColor(ContextCompat.getColor(chart.context, com.hyphenate.im.R.color.color_999999))
    rightAxis.setTextSize(10f)
    rightAxis.setValueFormatter { f, axis -> formatPercentRight(f, axis) }

    setupLegend(chart)
}

fun formatPercentLeft(value: Float, leftAxis: com.github.mikephil.charting.components.AxisBase?): String {
    return formatMinutePercent(value) + "%"
}

fun formatPercentRight(value: Float, axis: com.github.mikephil.charting.components.AxisBase?): String {
    return formatMinutePercent(value) + "%"
}

/**
 * 胜率对应左轴，平均收益率对应右轴
 */
fun updateHistoryChart(chart: LineChart?, data: List<HistoryItem>) {
    if (chart == null) return

    val avgRateValues = ArrayList<Entry>()
    val winRateValues = ArrayList<Entry>()
    // Extremes start at 0, not at the first value, so each range always includes zero; empty data
    // leaves both axes at -0.05..0.05.
    var maxLeftVal = 0f
    var minLeftVal = 0f
    var maxRightVal = 0f
    var minRightVal = 0f

    data.forEachIndexed { index, item ->
        val winRate = item.winRate / 100
        minLeftVal = min(minLeftVal, winRate)
        maxLeftVal = max(maxLeftVal, winRate)
        // X is the row's position in the list, so points are equally spaced in list order.
        winRateValues.add(Entry(index.toFloat(), winRate))
        val avgProfitRate = item.avgProfitRate / 100
        minRightVal = min(minRightVal, avgProfitRate)
        maxRightVal = max(maxRightVal, avgProfitRate)
        avgRateValues.add(Entry(index.toFloat(), avgProfitRate))
    }

    // Bounds snap outward to multiples of 0.05: a max of 0.23 gives 4.6, truncated to 4, plus 1,
    // so 0.25; a min of -0.12 gives -2.4, truncated toward zero to -2, minus 1, so -0.15.
    chart.axisLeft.setAxisMaximum((((maxLeftVal / 0.05).toInt() + 1) * 0.05).toFloat())
    chart.axisLeft.setAxisMinimum((((minLeftVal / 0.05).toInt() - 1) * 0.05).toFloat())

    chart.axisRight.setAxisMaximum((((maxRightVal / 0.05).toInt() + 1) * 0.05).toFloat())
    chart.axisRight.setAxisMinimum((((minRightVal / 0.05).toInt() - 1) * 0.05).toFloat())

    // create a dataset and give it a type
    if ((chart.data != null) &&
        ((chart.data as LineData).dataSetCount > 0)
    ) {
        // Reuse assumes index 0 is the win-rate set and index 1 the average set, the order built
        // in the else branch; only the entries change, so colours and axis bindings stay.
        val winRateSet =
            (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
        val avgRateSet =
            (chart.data as LineData).getDataSetByIndex(1) as LineDataSet
        winRateSet.setValues(winRateValues)
        avgRateSet.setValues(avgRateValues)
        (chart.data as LineData).notifyDataChanged()
        // LineData recomputes its extremes first, then the chart recalculates from them.
        chart.notifyDataSetChanged()
    } else {
        val leftColor = ContextCompat.getColor(
            chart.context,
            com.hyphenate.im.R.color.color_1777FF
        )
        val winRateSet = LineDataSet(winRateValues, "")
        winRateSet.setAxisDependency(YAxis.AxisDependency.LEFT)
        winRateSet.setColor(leftColor)
        winRateSet.setLineWidth(2.0f)
        winRateSet.setMode(LineDataSet.Mode.LINEAR)
        winRateSet.setDrawHorizontalHighlightIndicator(false)
        winRateSet.setDrawCircleHole(false)
        winRateSet.setDrawCircles(false)

        val rightColor = ContextCompat.getColor(
            chart.context,
            R.color.gradient_red_end_press
        )
        val avgRateSet = LineDataSet(avgRateValues, "")
        // This binding is why styleLineChart enables the right axis.
        avgRateSet.setAxisDependency(YAxis.AxisDependency.RIGHT)
        avgRateSet.setColor(rightColor)
        avgRateSet.setLineWidth(2.0f)
        avgRateSet.setMode(LineDataSet.Mode.LINEAR)
        avgRateSet.setDrawCircleHole(false)
        avgRateSet.setDrawCircles(false)
        avgRateSet.setDrawHorizontalHighlightIndicator(false)

        // create a data object with the data sets
        val historyData = LineData(winRateSet, avgRateSet)
        historyData.setDrawValues(false)

        // set data
        chart.setNoDataText("暂无数据")
        // Setting data makes the chart recalculate itself, so this path needs no notify calls.
        chart.data = historyData
    }
}
