/*
 * Sets up and fills the intraday fund-flow line charts drawn on a DrawOvalLineChart. setupChart is
 * called once to fix the axis styling, the marker, gestures and a fixed x range. After that,
 * setMainFlowData or setNorthFlowData is called with a list of points. Each one turns the list
 * into entries indexed by position, fits the left axis to the data's range and replaces the chart
 * data. Both data setters cast the chart's marker to their own marker type, so the marker passed
 * to setupChart must match the setter that is used later.
 */
package app.quote.chart

import ai.radar.getDinTypeface
import android.graphics.Color
import app.ext.ColorUtils
import app.ext.NumberUtils
import app.util.NumberFormatUtils
import chart.gesture.KlineGestureListener
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker.MainInflowMarkerView
import com.soltetec.newstar.module.quote.quote.quotelist.hushen.marketsummary.maker.NorthInflowMarkerView
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.MainFlowInfo
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthFlowInfo
import kotlin.math.abs
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import com.github.mikephil.charting.utils.Utils

/**
 * Applies the axis, legend, marker and offset styling that both data setters rely on. scaleXSize
 * sets how many index slots the x axis spans.
 */
fun DrawOvalLineChart.setupChart(
    gestureListener: KlineGestureListener,
    mv: MarkerView,
    hasRightYAxis: Boolean = false,
    scaleXSize: Int = 241
) {

    xAxis.apply {
        setDrawLabels(true)
        setDrawAxisLine(true)
        setDrawGridLines(false)
        // This calls the chart itself, not the axis, so pinch and drag scaling is turned off for
        // the whole chart.
        this@setupChart.setScaleEnabled(false)
        // Forcing the count puts exactly three labels at evenly spaced positions, which include
        // both ends of the x range.
        setLabelCount(3, true)
        setAvoidFirstLastClipping(true)
        setAxisLineWidth(1f)
        setAvoidFirstLastClipping(true)
        setGranularity(1f)
        setTypeface(getDinTypeface(context))
        setPosition(XAxis.XAxisPosition.BOTTOM)
        setTextColor(ColorUtils.getColor(context, R.color.common_text_light_black))
        setAxisLineColor(ColorUtils.getColor(context, R.color.divider))
        setYOffset(0f)
    }

    axisLeft.apply {
        setDrawLabels(true)
        setDrawAxisLine(false)
        setInverted(false)
        setLabelCount(5, true)
        setTextSize(10f)
        // This minimum of zero only holds until a data setter runs, because both setters replace
        // it with a bound padded from the data.
        setAxisMinimum(0f)
        setDrawZeroLine(true)
        setTypeface(getDinTypeface(context))
        setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        setTextColor(ColorUtils.getColor(context, R.color.color_999999))
        setGridColor(ColorUtils.getColor(context, R.color.divider))
        setGridLineWidth(1f)
        enableGridDashedLine(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(2f), 0f)
        setValueFormatter { value, axis ->
            formatYLabel(value, axis)
        }
        setXOffset(0f)
        setSpaceBottom(0f)
        setSpaceTop(0f)
    }

    axisRight.apply {
        // The right axis stays hidden, although setMainFlowData still computes a range for it.
        setEnabled(false)
        setDrawLabels(false)
        setDrawGridLines(false)
    }

    legend.apply {
        setEnabled(false)
        setTextColor(Color.BLACK)
        setForm(Legend.LegendForm.NONE)
    }

    description.isEnabled = false

    setBackgroundColor(Color.WHITE)
    setTouchEnabled(true)
    setHighlightPerTapEnabled(false)
    setDrawBorders(false)
    setOnChartGestureListener(gestureListener)

    mv.setChartView(this)
    marker = mv
    setCusXAxisRender(hasRightYAxis)
    // A fixed count of points per screen: the x range spans scaleXSize slots whatever the data size.
    xAxis.axisMaximum = (scaleXSize - 1).toFloat()
    setMinOffset(0f)

    setExtraOffsets(7f, 10f, 15f, 5f)
}

/**
 * The axis argument is ignored, and every label is formatted by formatWithYi with two decimals.
 */
fun formatYLabel(value: Float, axis: com.github.mikephil.charting.components.AxisBase): String {
    return NumberFormatUtils.formatWithYi(value.toDouble(), 2)
}

/**
 * Expects a non-empty list, because data[0] is read before the loop. The marker, if one is set,
 * must be a MainInflowMarkerView, or the cast throws.
 */
fun DrawOvalLineChart.setMainFlowData(data: List<MainFlowInfo>) {
    if (marker != null) {
        (marker as MainInflowMarkerView).data = data
    }

    val values = ArrayList<Entry>()
    // yMax starts at 0, so the top bound never falls below 0 even when every flow is negative.
    // yMin starts from the first point instead.
    var yMax = 0.0
    var yMin = NumberUtils.toSafeDouble(data[0].netFlow)
    var yPrice = NumberUtils.toSafeDouble(data[0].lastPx)
    data.forEachIndexed { index, main ->
        yMin = yMin.coerceAtMost(NumberUtils.toSafeDouble(main.netFlow))
        yMax = yMax.coerceAtLeast(NumberUtils.toSafeDouble(main.netFlow))
        // Each entry holds its source item as payload, and its x value is the list index rather
        // than the time.
        values.add(Entry(index.toFloat(), NumberUtils.toSafeDouble(main.netFlow).toFloat(), main))
    }

    // X labels are looked up by index, so label i is the minTime of data[i].
    xAxis.valueFormatter = IndexAxisValueFormatter(data.map { it.minTime.toString() })

    axisLeft.apply {
        // Each bound is moved outward by 10% of its own size. For flows from -20 to 50, the axis
        // runs from -22 to 55, and a bound of 0 stays at 0.
        val yRight = yMax + (abs(yMax * 0.1))
        setAxisMaximum(yRight.toFloat())
        val yLeft = yMin - (abs(yMin * 0.1))
        setAxisMinimum(yLeft.toFloat())
    }
    axisRight.apply {
        // upper bound is one 0.05 step; lower bound is one step below the first price
        val maxEntryTemp = 0.0.toInt() + 1
        val maxEntry = maxEntryTemp * 0.05
        setAxisMaximum(maxEntry.toFloat())
        // With a first lastPx of 3.27, 3.27 / 0.05 = 65.4, which truncates to 65, minus 1 gives
        // 64, so the minimum is 3.2.
        val minEntryTemp = (yPrice / 0.05).toInt() - 1
        val minEntry = minEntryTemp * 0.05
        setAxisMinimum(minEntry.toFloat())
    }

    val textMainColor = ColorUtils.getColor(context, R.color.common_text_light_black)

    val set1 = LineDataSet(values, "主力资金")
    set1.setAxisDependency(YAxis.AxisDependency.LEFT)
    set1.setColor(ColorUtils.getColor(context, R.color.color_03BFFF))
    set1.setDrawHorizontalHighlightIndicator(false)
    set1.setDrawCircleHole(false)
    set1.setDrawCircles(false)
    set1.setLineWidth(2f)
    description.isEnabled = false
    set1.setHighlightLineWidth(1f)
    set1.setHighLightColor(textMainColor)
    set1.setMode(LineDataSet.Mode.LINEAR)

    val dataBarChart = LineData(set1)
    dataBarChart.setDrawValues(false)

    setNoDataText("暂无数据")
    // Setting the data replaces any earlier series, and invalidate then triggers a redraw.
    setData(dataBarChart)
    invalidate()
}


/**
 * Plots three series per time point: sh2hk, sz2hk and the combined north flow. The list must not
 * be empty, and a non-null marker must be a NorthInflowMarkerView.
 */
fun DrawOvalLineChart.setNorthFlowData(data: List<NorthFlowInfo>) {
    if (marker != null) {
        (marker as NorthInflowMarkerView).data = data
    }

    val valuesSh2hk = ArrayList<Entry>()
    val valuesSz2hk = ArrayList<Entry>()
    val valuesNorthNetFlow = ArrayList<Entry>()

    var yMax = 0.0
    // The range covers all three series for every point, so no line is clipped. yMax still starts
    // at 0, as in setMainFlowData.
    var yMin = NumberUtils.toSafeDouble(data[0].northNetFlow)
    data.forEachIndexed { index, north ->


        yMin = yMin.coerceAtMost(NumberUtils.toSafeDouble(north.sh2hkNetFlow))
        yMax = yMax.coerceAtLeast(NumberUtils.toSafeDouble(north.sh2hkNetFlow))
        valuesSh2hk.add(Entry(index.toFloat(),
            NumberUtils.toSafeDouble(north.sh2hkNetFlow).toFloat(), north))

        yMin = yMin.coerceAtMost(NumberUtils.toSafeDouble(north.sz2hkNetFlow))
        yMax = yMax.coerceAtLeast(NumberUtils.toSafeDouble(north.sz2hkNetFlow))
        valuesSz2hk.add(Entry(index.toFloat(),
            NumberUtils.toSafeDouble(north.sz2hkNetFlow).toFloat(), north))

        yMin = yMin.coerceAtMost(NumberUtils.toSafeDouble(north.northNetFlow))
        yMax = yMax.coerceAtLeast(NumberUtils.toSafeDouble(north.northNetFlow))
        valuesNorthNetFlow.add(Entry(index.toFloat(),
            NumberUtils.toSafeDouble(north.northNetFlow).toFloat(), north))
    }

    xAxis.valueFormatter = IndexAxisValueFormatter(data.map { it.minTime.toString() })
    // The same 10% outward padding as in setMainFlowData, applied here to the range across all
    // three lines.
    axisLeft.apply {
        val yRight = yMax + (abs(yMax * 0.1))
        setAxisMaximum(yRight.toFloat())
        val yLeft = yMin - (abs(yMin * 0.1))
        setAxisMinimum(yLeft.toFloat())
    }

    val textMainColor = ColorUtils.getColor(context, R.color.common_text_light_black)

    val set1 = LineDataSet(valuesSh2hk, "")
    set1.setAxisDependency(YAxis.AxisDependency.LEFT)
    set1.setColor(ColorUtils.getColor(context, R.color.common_quote_red))
    set1.setHighLightColor(textMainColor)
    set1.setLineWidth(2f)
    description.isEnabled = false
    set1.setHighlightLineWidth(1f)
    set1.setMode(LineDataSet.Mode.LINEAR)
    set1.setDrawHorizontalHighlightIndicator(false)
    set1.setDrawCircleHole(false)
    set1.setDrawCircles(false)

    val set2 = LineDataSet(valuesSz2hk, "")
    set2.setAxisDependency(YAxis.AxisDependency.LEFT)
    set2.setColor(ColorUtils.getColor(context, R.color.color_FFAB0D))
    description.isEnabled = false
    set2.setHighlightLineWidth(1f)
    set2.setHighLightColor(textMainColor)
    set2.setLineWidth(2f)
    set2.setMode(LineDataSet.Mode.LINEAR)
    set2.setDrawCircleHole(false)
    set2.setDrawCircles(false)
    set2.setDrawHorizontalHighlightIndicator(false)

    val set3 = LineDataSet(valuesNorthNetFlow, "")
    set3.setAxisDependency(YAxis.AxisDependency.LEFT)
    description.isEnabled = false
    set3.setColor(ColorUtils.getColor(context, com.nortevio.silver.R.color.common_brand))
    set3.setHighlightLineWidth(1f)
    set3.setHighLightColor(textMainColor)
    set3.setLineWidth(2f)
    set3.setMode(LineDataSet.Mode.LINEAR)
    set3.setDrawCircleHole(false)
    set3.setDrawCircles(false)
    set3.setDrawHorizontalHighlightIndicator(false)

    // Data sets are drawn in list order, so the combined north line (set3) is drawn first and the
    // two channel lines are painted over it.
    val dataBarChart = LineData(set3, set1, set2)
    dataBarChart.setDrawValues(false)
    setNoDataText("暂无数据")
    setData(dataBarChart)
    invalidate()
}
