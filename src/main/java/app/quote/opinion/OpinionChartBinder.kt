/*
 * Sets up and fills an opinion-count line chart built on MPAndroidChart. configureChart styles the
 * x axis, the left axis, the legend and touch handling, and attaches the gesture listener.
 * bindOpinionData builds a red line from each item's countLong and a green line from its
 * countShort, and sets the left axis's top from the largest count. Both functions return without
 * doing anything when the chart is null.
 */
package app.quote.opinion

import ai.radar.getDinTypeface
import android.graphics.Color
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.util.NumberFormatUtils
import chart.gesture.KlineGestureListener
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart
import com.sina.ggt.httpprovider.data.aisignal.OpinionModelItem
import java.math.BigDecimal
import kotlin.math.absoluteValue
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Utils

/**
 * 配置舆情图表的样式和交互参数
 */
fun configureChart(
    chart: DrawOvalLineChart?,
    xAxisList: List<String>,
    listener: KlineGestureListener
) {
    chart ?: return
    val xAxis = chart.xAxis
    //X轴
    xAxis.setDrawLabels(true)
    xAxis.setDrawAxisLine(true)
    xAxis.setDrawGridLines(false)

    // Turns off pinch and double-tap zoom on both axes, while setTouchEnabled further down keeps
    // gestures reaching the listener.
    chart.setScaleEnabled(false)

    // With force set to true, the chart draws exactly three evenly spaced labels, at the start,
    // middle and end of the x range. avoidFirstLastClipping keeps the outer two labels inside the
    // chart.
    xAxis.setLabelCount(3, true)
    xAxis.setAvoidFirstLastClipping(true)
    xAxis.setAxisLineWidth(1f)
    xAxis.setGranularityEnabled(true)
    xAxis.setGranularity(1f)
    xAxis.typeface = getDinTypeface(chart.context)
    xAxis.position = XAxis.XAxisPosition.BOTTOM
    xAxis.setTextColor(ColorUtils.getColor(chart.context, R.color.common_text_light_black))
    xAxis.setAxisLineColor(ColorUtils.getColor(chart.context, R.color.divider))

    // bindOpinionData puts each point at x equal to its index in data, and IndexAxisValueFormatter gets this label
    // list for those x values.
    xAxis.valueFormatter = IndexAxisValueFormatter(xAxisList)
    val leftAxis = chart.axisLeft
    leftAxis.setDrawLabels(true)
    leftAxis.setDrawAxisLine(false)
    leftAxis.setDrawZeroLine(false)
    // Seven forced labels run from the minimum of 0 to the maximum set in bindOpinionData. For
    // example, a maximum of 120 gives labels 0, 20, 40 and so on up to 120.
    leftAxis.setLabelCount(7, true)
    leftAxis.setTextSize((10).toFloat())
    leftAxis.setAxisMinimum(0f)
    leftAxis.setDrawTopYLabelEntry(true)
    leftAxis.typeface = getDinTypeface(chart.context)
    leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
    leftAxis.setTextColor(ColorUtils.getColor(chart.context, R.color.color_999999))
    leftAxis.setGridColor(ColorUtils.getColor(chart.context, R.color.divider))
    leftAxis.setGridLineWidth(1f)
    // The grid lines are dashed with 2dp dashes and 2dp gaps, starting at phase 0.
    leftAxis.enableGridDashedLine(
        Utils.convertDpToPixel(
            (2).toFloat()
        ).toFloat(),
        Utils.convertDpToPixel(
            (2).toFloat()
        ).toFloat(), 0f
    )
    leftAxis.setValueFormatter { value, axis ->
        formatAxisLabel(
            value,
            axis
        )
    }

    val rightAxis = chart.axisRight
    rightAxis.setEnabled(false)
    rightAxis.setDrawLabels(false)
    rightAxis.setDrawGridLines(false)

    val legend = chart.legend
    legend.setTextColor(Color.WHITE)
    legend.form = Legend.LegendForm.NONE

    val desc = chart.description
    desc.setEnabled(false)
    chart.setBackgroundColor(Color.WHITE)
    chart.setTouchEnabled(true)
    chart.isHighlightPerTapEnabled = false
    chart.setDrawBorders(false)
    chart.onChartGestureListener = listener
}

/**
 * Formats the magnitude only, so a negative value gets the same text as its positive counterpart.
 * The axis argument is not read.
 */
private fun formatAxisLabel(value: Float, axis: AxisBase?): String {
    return NumberFormatUtils.formatWhole(value.absoluteValue)
}

/**
 * 向图表注入舆情数据，更新折线的颜色和范围
 */
fun bindOpinionData(
    chart: DrawOvalLineChart?,
    data: List<OpinionModelItem>
) {
    chart ?: return
    val values1 = ArrayList<Entry>()
    val values2 = ArrayList<Entry>()
    // Both limits start at 0, so the axis top computed below is never below 0.
    var maxValue = 0
    var minValue = 0
    for ((i, item) in data.withIndex()) {
        maxValue = Math.max(maxValue, NumberUtils.toInt(item.countLong))
        minValue = Math.min(minValue, NumberUtils.toInt(item.countLong))
        // Each Entry carries its source item as data, so a highlight can reach the
        // OpinionModelItem. Both lines share the index i as their x value.
        values1.add(Entry(i.toFloat(), NumberUtils.toInt(item.countLong).toFloat(), item))
        maxValue = Math.max(maxValue, NumberUtils.toInt(item.countShort))
        minValue = Math.min(minValue, NumberUtils.toInt(item.countShort))
        values2.add(Entry(i.toFloat(), NumberUtils.toInt(item.countShort).toFloat(), item))
    }
    val leftAxis = chart.axisLeft
    // A scale of -1 with ROUND_UP rounds the maximum up to a multiple of ten: 123 becomes 130, 120
    // stays 120, and 0 stays 0.
    leftAxis.setAxisMaximum(BigDecimal(maxValue).setScale(-1, BigDecimal.ROUND_UP).toFloat())
    // The bottom is set to 0 again so that the range still starts at zero whatever maximum was
    // computed.
    leftAxis.setAxisMinimum(0f)

    val textMidBlack = ColorUtils.getColor(chart.context, R.color.common_text_mid_black)

    // create a dataset and give it a type
    val chartColorRed = ColorUtils.getColor(chart.context, R.color.common_quote_red)
    // The empty label leaves no legend text; configureChart also sets the legend form to NONE.
    val set1 = LineDataSet(
        values1,
        ""
    )
    set1.axisDependency = YAxis.AxisDependency.LEFT
    set1.color = chartColorRed
    set1.highLightColor = textMidBlack
    set1.lineWidth = 2f
    set1.highlightLineWidth = 1f
    set1.mode = LineDataSet.Mode.LINEAR
    set1.setDrawHorizontalHighlightIndicator(false)
    set1.setDrawCircleHole(false)
    set1.setDrawCircles(false)
    val chartColorGreen = ColorUtils.getColor(chart.context, R.color.common_quote_green)
    val set2 = LineDataSet(
        values2,
        ""
    )
    set2.axisDependency = YAxis.AxisDependency.LEFT
    set2.color = chartColorGreen
    set2.highlightLineWidth = 1f
    set2.highLightColor = textMidBlack
    set2.lineWidth = 2f
    set2.mode = LineDataSet.Mode.LINEAR
    set2.setDrawCircleHole(false)
    set2.setDrawCircles(false)
    set2.setDrawHorizontalHighlightIndicator(false)
    // set1 (red, countLong) comes first and set2 (green, countShort) second. Point values are not
    // drawn on either line.
    val lineData = LineData(set1, set2)
    lineData.setDrawValues(false)

    // This text appears only while the chart has no data.
    chart.setNoDataText("暂无数据")
    chart.data = lineData
    // Forces a redraw so that the new data and axis range take effect.
    chart.invalidate()
}
