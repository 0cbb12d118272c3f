/*
 * Prepares a MPAndroidChart LineChart that compares a user's profit line with an index line, and
 * fills it from a list of ProfitEntry values. setupChart sets up the marker, legend, axes and
 * custom x-axis renderer, and is meant to run before any data is bound. bindProfitData turns each
 * entry into two points that share the entry's list index as x. It recomputes the left-axis bounds
 * on every call. The first call builds both data sets. Later calls replace the values in data set
 * 0 (user) and data set 1 (index), so that order must stay fixed.
 */
package app.chart

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.chart.renderer.ProfitXAxisRenderer
import app.util.NumberFormatUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.soltetec.newstar.active.R
import com.sina.ggt.httpprovider.data.simulategame.ProfitEntry
import kotlin.math.max
import kotlin.math.min

/**
 * Only styles the chart and assigns no data. Highlighting follows drags rather than taps, so the
 * marker moves with the finger.
 */
fun setupChart(chart: LineChart, mv: MarkerView) {


    mv.setChartView(chart)
    chart.marker = mv;
    // no description text
    chart.description.setEnabled(false);
    // enable touch gestures
    chart.setTouchEnabled(true);
    chart.dragDecelerationFrictionCoef = 0.9f;
    // enable scaling and dragging
    chart.setDragEnabled(true);
    chart.setScaleEnabled(true);
    chart.setDrawGridBackground(false);
    chart.isHighlightPerDragEnabled = true;
    chart.isHighlightPerTapEnabled = false;
    // enable pinch zoom to avoid scaling x and y axis separately
    chart.setPinchZoom(true);
    // set an alternative background color
    chart.setBackgroundColor(Color.WHITE);

    // The x animation runs for 1500 ms, and it plays when setupChart is called, not when data is
    // bound later.
    chart.animateX(1500)

    val l = chart.legend;
    l.setForm(Legend.LegendForm.LINE)
    l.setTextSize(12.0f)
    l.setTextColor(Color.parseColor("#333333"));
    l.setFormLineWidth(2f);
    l.setFormSize(20f);
    l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP)
    l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT)
    l.setOrientation(Legend.LegendOrientation.HORIZONTAL)
    l.setDrawInside(false)
    l.setXEntrySpace(16f)
    l.setYOffset(20f)

    val xAxis = chart.xAxis
    xAxis.setTextColor(Color.parseColor("#999999"))
    xAxis.setTextSize(10f)
    xAxis.setDrawGridLines(false)
    xAxis.setDrawAxisLine(true)
    xAxis.setGranularityEnabled(true)
    xAxis.setAxisLineColor(Color.parseColor("#EEEEEE"))
    xAxis.setAxisLineWidth(1f)
    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
    // Default x labels are switched off. Any x-axis drawing comes from the renderer installed at
    // the end of this function.
    xAxis.setDrawLabels(false)
    xAxis.setCenterAxisLabels(false)
    val leftAxis = chart.axisLeft;
    leftAxis.setTextColor(Color.parseColor("#999999"))
    leftAxis.setDrawGridLines(true)
    leftAxis.enableGridDashedLine(10f, 10f, 0f);
    leftAxis.setGridColor(Color.parseColor("#EEEEEE"))
    leftAxis.setDrawAxisLine(false)
    leftAxis.setDrawLabels(true)
    // Values are formatted by formatAxisPercent without scaling, so the axis shows the raw y value
    // with a percent sign appended.
    leftAxis.setValueFormatter { value, _ -> formatAxisPercent(value) }
    leftAxis.setDrawZeroLine(false)
    leftAxis.setLabelCount(5)

    chart.axisRight.setEnabled(false)
    // This later call overrides setScaleEnabled(true) above, so the chart ends up with scaling
    // disabled.
    chart.setScaleEnabled(false)

    // The renderer uses the left-axis transformer because every data set built in bindProfitData
    // depends on the left axis.
    val renderer = ProfitXAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT));
    chart.setXAxisRenderer(renderer)
}


/**
 * Appends a literal "%" to NumberFormatUtils.formatWhole(value). The value is not multiplied by
 * 100 here.
 */
private fun formatAxisPercent(value: Float): String {
    return NumberFormatUtils.formatWhole(value) + "%";
}

fun bindProfitData(chart: LineChart, data: MutableList<ProfitEntry>) {
    // Both bounds start at 0, so the axis range always contains zero. For example, if every value
    // is positive, yMin stays 0 and the minimum becomes -0.05.
    var yMax = 0f
    var yMin = 0f

    val userEntries = mutableListOf<Entry>()
    val indexEntries = mutableListOf<Entry>()

    // x is the entry's position in the list, so points are evenly spaced whatever the entries
    // represent.
    data.forEachIndexed { index, profitEntry ->
        val userChange = profitEntry.userChange
        yMin = min(yMin, userChange)
        yMax = max(yMax, userChange)
        userEntries.add(Entry(index.toFloat(), profitEntry.userChange))

        val changePCT = profitEntry.changePCT
        yMin = min(yMin, changePCT)
        yMax = max(yMax, changePCT)
        indexEntries.add(Entry(index.toFloat(), profitEntry.changePCT))
    }

    // round the axis bounds outward to the next 0.05 step
    val leftAxis = chart.axisLeft
    // Worked example: yMax 0.12 gives 0.12/0.05 = 2.4, which truncates to 2, then +1 makes 3,
    // times 0.05 gives 0.15. A yMax of 0 gives 0.05.
    leftAxis.setAxisMaximum((((yMax / 0.05).toInt() + 1) * 0.05).toFloat())
    // toInt truncates toward zero, so the -1 pushes the minimum outward. Worked example: yMin
    // -0.12 gives -2.4, which truncates to -2, then -1 makes -3, so the minimum is -0.15.
    leftAxis.setAxisMinimum((((yMin / 0.05).toInt() - 1) * 0.05).toFloat());
    leftAxis.setLabelCount(5)

    // This branch assumes the existing data was built by the else branch below, with the user set
    // at index 0 and the index set at index 1.
    if (chart.data != null &&
            (chart.data as LineData).dataSetCount > 0) {
        val setUser = (chart.data as LineData).getDataSetByIndex(0) as LineDataSet
        val setIndex = (chart.data as LineData).getDataSetByIndex(1) as LineDataSet
        setUser.values = userEntries
        setIndex.values = indexEntries
        // Circles are drawn only when a set has exactly one point, so that a lone point, which
        // forms no line segment, still shows up.
        setUser.setDrawCircleHole(userEntries.size == 1)
        setUser.setDrawCircles(userEntries.size == 1)
        setIndex.setDrawCircleHole(indexEntries.size == 1)
        setIndex.setDrawCircles(indexEntries.size == 1)
        (chart.data as LineData).notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
    } else {
        // First bind: both data sets are built with their colours and highlight styling.
        val colorUser = ContextCompat.getColor(chart.context, R.color.user_line)
        val setUser = LineDataSet(userEntries, "个人收益率")
        setUser.axisDependency = YAxis.AxisDependency.LEFT
        setUser.color = colorUser
        setUser.setCircleColor(colorUser)
        setUser.lineWidth = 2f
        setUser.circleRadius = 3f
        setUser.fillAlpha = 65
        setUser.fillColor = colorUser
        setUser.highLightColor = colorUser
        setUser.setDrawHorizontalHighlightIndicator(false)
        // Transparent highlight label colours hide the label that would otherwise be drawn with
        // the highlight.
        setUser.highlightLabelBgColor = ContextCompat.getColor(chart.context, R.color.transparent)
        setUser.highlightLabelColor = ContextCompat.getColor(chart.context, R.color.transparent)
        if (setUser.values.size == 1) {
            setUser.setDrawCircleHole(true);
            setUser.setDrawCircles(true)
        } else {
            setUser.setDrawCircleHole(false);
            setUser.setDrawCircles(false)
        }

        val colorIndex = ContextCompat.getColor(chart.context, R.color.sh_line)
        val setIndex = LineDataSet(indexEntries, "上证指数")
        setIndex.axisDependency = YAxis.AxisDependency.LEFT
        setIndex.color = colorIndex
        setIndex.setCircleColor(Color.WHITE)
        setIndex.lineWidth = 2f
        setIndex.circleRadius = 3f
        setIndex.fillAlpha = 65
        setIndex.fillColor = colorIndex

        if (setIndex.values.size == 1) {
            setIndex.setDrawCircleHole(true);
            setIndex.setDrawCircles(true)
        } else {
            setIndex.setDrawCircleHole(false);
            setIndex.setDrawCircles(false)
        }

        // This replaces the white circle colour set earlier, so the index circles use the line
        // colour.
        setIndex.setCircleColor(colorIndex)
        setIndex.setDrawHorizontalHighlightIndicator(false)
        setIndex.highlightLabelBgColor = ContextCompat.getColor(chart.context, R.color.transparent)
        setIndex.highlightLabelColor = ContextCompat.getColor(chart.context, R.color.transparent)
        // Unlike the user set, the index highlight colour comes from a separate resource rather
        // than from the line colour.
        setIndex.highLightColor = ContextCompat.getColor(chart.context, R.color.comment_type)

        val lineData = LineData(setUser, setIndex)
        lineData.setDrawValues(false)
        // The no-data text is only set on this path, so it takes effect only if the chart is later
        // left without data.
        chart.setNoDataText("暂无数据");
        chart.data = lineData
    }
}
