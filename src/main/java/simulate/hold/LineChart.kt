/*
 * Configures a `LineChart` and fills it with two percentage series plotted against point index.
 * `setupChart` fixes the styling, the percent-formatted left axis and a date X-axis renderer.
 * `updateChartData` turns parallel lists into chart entries and rounds the left-axis bounds
 * outward to multiples of 0.05. It then creates the two data sets on first use, or swaps the
 * entries of the existing sets by position on later calls.
 */
package simulate.hold

import android.graphics.Color
import androidx.core.content.ContextCompat
import app.util.FontLoader
import app.util.NumberFormatUtils
import chart2.DateXAxisRenderer
import com.example.lorrorix.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

/**
 * `byDay` sets the number of points. `values` feeds the second data set, and `cmsIndex`, when not
 * empty, feeds the first.
 */
fun updateChartData(chart: LineChart, byDay: MutableList<Long>?, values: MutableList<Float>?, cmsIndex: MutableList<Float>?) {
    // A null `byDay` or `values` returns without changing the chart.
    byDay ?: return
    values ?: return
    var xMin = 0f
    var yMin = 0f
    var xMax = 0f
    var yMax = 0f
    val circleValues = mutableListOf<Entry>()
    val lineValues = mutableListOf<Entry>()

    // `values`, and `cmsIndex` when not empty, must have at least as many elements as `byDay`, or
    // indexing throws.
    byDay.forEachIndexed { index, l ->
        val x = l.toFloat()
        xMin = byDay[0].toFloat().coerceAtMost(x)
        xMax = xMax.coerceAtLeast(x)

        if (!cmsIndex.isNullOrEmpty()) {
            val y = cmsIndex[index]
            // `yMin` and `yMax` start at 0, so the computed range always includes zero even if
            // every value is positive.
            yMin = yMin.coerceAtMost(y)
            yMax = yMax.coerceAtLeast(y)
            // The entry x is the list index, not the timestamp, so points are evenly spaced
            // regardless of day gaps.
            circleValues.add(Entry(index.toFloat(), y))
        }

        val z = values[index]
        yMin = yMin.coerceAtMost(z)
        yMax = yMax.coerceAtLeast(z)
        lineValues.add(Entry(index.toFloat(), z))
    }

    val yAxis = chart.axisLeft
    yAxis.apply {
        // Truncates then adds one step, e.g. `yMax` 0.12 gives 0.12/0.05 = 2.4, truncated to 2,
        // giving 3 × 0.05 = 0.15.
        yAxis.setAxisMaximum((((yMax / 0.05).toInt() + 1) * 0.05).toFloat())
        // `toInt` truncates toward zero, so e.g. `yMin` -0.07 gives -1.4, then -1, then -2 × 0.05
        // = -0.1. A `yMin` of 0 gives -0.05.
        yAxis.setAxisMinimum(((((yMin) / 0.05).toInt() - 1) * 0.05).toFloat())
        this.setLabelCount(5)
    }

    // Reuse assumes the chart's sets were created by the else branch: index 0 is the `cmsIndex`
    // series and index 1 is the `values` series.
    if (chart.data?.dataSetCount ?: 0 > 0) {
        val circleDataSet = chart.data!!.getDataSetByIndex(0) as LineDataSet
        val lineDataSet = chart.data!!.getDataSetByIndex(1) as LineDataSet
        circleDataSet.values = circleValues
        lineDataSet.values = lineValues
        // Circles are drawn only for a single point, since one entry draws no line segment and
        // would otherwise be invisible.
        circleDataSet.setDrawCircleHole(circleValues.size == 1)
        circleDataSet.setDrawCircles(circleValues.size == 1)
        lineDataSet.setDrawCircleHole(lineValues.size == 1)
        lineDataSet.setDrawCircles(lineValues.size == 1)
        // Both notifications plus `invalidate` are needed for the chart to recompute bounds from
        // the replaced entries and redraw.
        chart.data!!.notifyDataChanged()
        chart.notifyDataSetChanged()
        chart.invalidate()
    } else {
        //设置投资人折线
        val zc = Color.parseColor("#03BFFF")
        // Built from `cmsIndex` entries, which is empty when `cmsIndex` is null or empty.
        val circleDataSet = LineDataSet(circleValues, "个人收益率").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            color = zc
            setCircleColor(zc)
            lineWidth = 2f
            circleRadius = 3f
            fillAlpha = 65
            fillColor = zc
            highLightColor = zc
            setDrawHorizontalHighlightIndicator(false)
            highlightLabelBgColor = ContextCompat.getColor(chart.context, R.color.base_trans)
            highlightLabelColor = ContextCompat.getColor(chart.context, R.color.base_trans)

            // Same single-point rule as the reuse path, applied when the set is first created.
            if (this.values.size == 1) {
                this.setDrawCircleHole(true);
                this.setDrawCircles(true);
            } else {
                this.setDrawCircleHole(false);
                this.setDrawCircles(false);
            }

        }

        val fx = Color.parseColor("#FF4B8A")
        // Built from `values`, so it always has one entry per element of `byDay`.
        val lineDataSet = LineDataSet(lineValues, "上证指数").apply {
            axisDependency = YAxis.AxisDependency.LEFT
            color = fx
            setCircleColor(Color.WHITE)
            lineWidth = 2f
            circleRadius = 3f
            fillAlpha = 65
            fillColor = fx

            if (this.values.size == 1) {
                this.setDrawCircleHole(true);
                this.setDrawCircles(true);
            } else {
                this.setDrawCircleHole(false);
                this.setDrawCircles(false);
            }
            // This call replaces the white circle color set earlier in the block.
            setCircleColor(fx)
            setDrawHorizontalHighlightIndicator(false)
            highlightLabelBgColor = ContextCompat.getColor(chart.context, R.color.base_trans)
            highlightLabelColor = ContextCompat.getColor(chart.context, R.color.base_trans)
            highLightColor = ContextCompat.getColor(chart.context, R.color.comment_type)
        }

        // Point values are not drawn as text on the chart.
        val data = LineData(circleDataSet, lineDataSet).apply {
            setDrawValues(false)
        }

        //无数据时显示的文字
        chart.setNoDataText("暂无数据")
        // Assigning data here makes later calls take the reuse branch.
        chart.data = data
    }
}

/**
 * Applies fixed styling to the chart.
 */
fun setupChart(chart: LineChart): Unit {
    chart.apply {
        description.isEnabled = false//设置右下角的描述
        // With touch disabled, the drag, scale and highlight settings below have no effect on user
        // gestures.
        setTouchEnabled(false)//设置是否可以触摸
        dragDecelerationFrictionCoef = 0.9f//阻尼系数
        // enable scaling and dragging
        isDragEnabled = true//启用/禁用拖动图表上的值
        setScaleEnabled(true)//启用/禁用所有轴的捏取缩放（通过触摸手势）。
        setDrawGridBackground(false)//如果设置为true，则将绘制图表矩形后面的网格背景。

        setHighlightPerDragEnabled(true)//启用/禁用在拖动过程中是否应突出显示值
        setHighlightPerTapEnabled(false)//启用/禁用点击时是否应亮显条目/值
        setPinchZoom(true)//启用/禁用双指缩放手势 如果启用，则可以同时在x轴和y轴上独立地进行缩放。如果禁用，则x轴和y轴同时缩放。
        setBackgroundColor(Color.WHITE)//设置图表的背景颜色
        animateX(1500)
        this.legend.isEnabled = false //是否由默认值显示图例

        //X轴
        xAxis.apply {
            setTextColor(Color.parseColor("#999999"))
            setTextSize(10f)
            setDrawGridLines(false)
            setDrawAxisLine(true)
            setGranularityEnabled(true)
            setAxisLineColor(Color.parseColor("#EEEEEE"))
            setAxisLineWidth(1f)
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setDrawLimitLinesBehindData(false)
            setCenterAxisLabels(false)
        }

        //左侧Y轴
        axisLeft.apply {
            setTextColor(Color.parseColor("#999999"))
            setDrawGridLines(true)
            enableGridDashedLine(10f, 10f, 0f)
            setGridColor(Color.parseColor("#EEEEEE"))
            setDrawAxisLine(false)
            setDrawLabels(true)
            // Axis values are shown with two decimals and a percent sign, e.g. 0.15 becomes
            // "0.15%".
            setValueFormatter { value, _ ->
                NumberFormatUtils.format2Decimals(value) + "%"
            }
            setTypeface(FontLoader.getTypeface(context, 2))
            setDrawZeroLine(false)
            setLabelCount(5)
        }

        //右侧Y轴
        axisRight.apply {
            isEnabled = false//是否隐藏轴
        }
        // Overrides the `setScaleEnabled(true)` call above, so scaling ends up disabled.
        setScaleEnabled(false)

        // The renderer uses the left-axis transformer, matching the `LEFT` dependency of both data
        // sets.
        setXAxisRenderer(DateXAxisRenderer(viewPortHandler, xAxis, getTransformer(YAxis.AxisDependency.LEFT)))
    }
}
