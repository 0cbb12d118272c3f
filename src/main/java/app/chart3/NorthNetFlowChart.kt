/*
 * Sets up and fills a line chart of northbound net capital flow. setupChart runs first and
 * configures the axes, legend, touch handling, marker and a fixed x range. renderNorthNetFlow then
 * turns a list of NorthNetFlowInfo rows into up to four line series, sets the left-axis bounds
 * from the flow values and assigns the data. The three flow series share the left axis, and the
 * optional index-close series uses the right axis. Every Entry carries its source row, and the
 * marker also receives the whole list.
 */
package app.chart3

import android.graphics.Color
import app.ext.getColorCompat as getColor
import app.ext.toSafeDouble
import app.stock.format.StockFormatter
import chart.gesture.KlineGestureListener
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.hyphenate.im.R
import com.soltetec.newstar.module.quote.quatalia.opinion.render.DrawOvalLineChart
import com.soltetec.newstar.module.select.northwardcapital.NorthNetFlowMarkerView
import com.soltetec.newstar.module.select.northwardcapital.NorthwardIndexType
import com.sina.ggt.httpprovider.data.select.onekey.northcapital.NorthNetFlowInfo
import ai.radar.getDinTypeface
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import com.github.mikephil.charting.utils.Utils

/** 配置北向资金走势图表 */
fun DrawOvalLineChart.setupChart(
    listener: KlineGestureListener,
    mv: MarkerView,
    xAxisCustomView: Boolean = false,
    axisRightEnabled: Boolean = false,
    defaultChartNumber: Int = 241
) {
    xAxis.apply {
        //是否启用x坐标轴上的数字
        setDrawLabels(true)

        //禁用网格线
        setDrawAxisLine(true)
        setDrawGridLines(false)
        //缩放功能
        setScaleEnabled(false)
        //设置x轴标签的个数(大于x轴数量的不显示) 3
        setLabelCount(3, true)
        //绘制标签
        setAvoidFirstLastClipping(true)
        //基于类似round(1/0.3) >= 1的最小间隔计算的轴的最小间隔
        setAxisLineWidth(1f)
        // Granularity 1 keeps x labels on whole numbers, which match the integer row indices that
        // renderNorthNetFlow uses as x values.
        setGranularityEnabled(true)
        setGranularity(1f)
        //设置x坐标轴上的数字的字体样式
        setTypeface(getDinTypeface(context))
        //设置X轴的显示样式 X轴在内容的下面
        setPosition(XAxis.XAxisPosition.BOTTOM)
        //设置X轴的数字文字颜色
        setTextColor(getColor(context, R.color.common_text_light_black))
        //设置轴分割线颜色
        setAxisLineColor(getColor(context, R.color.divider))
        setYOffset(0f)
    }

    // The left axis carries the three flow series. The 0 minimum set below is only a starting
    // value, because renderNorthNetFlow overwrites both bounds from the data.
    axisLeft.apply {
        //是否启用左坐标轴上的数字
        setDrawLabels(true)
        setDrawAxisLine(false)
        setInverted(false)
        //配置Y轴文字最大个数
        setLabelCount(5, true)
        setTextSize(10f)
        //设置坐标轴的最小值 0
        setAxisMinimum(0f)
        // Draws a line at y = 0, which separates net inflow above it from net outflow below it.
        setDrawZeroLine(true)
        //设置坐标轴上数字的字体样式
        setTypeface(getDinTypeface(context))
        //Y轴文字的描绘不显示在chart之内
        setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        //设置Y轴的数字文字颜色
        setTextColor(getColor(context, R.color.color_999999))
        //设置轴分割线颜色
        setGridColor(getColor(context, R.color.divider))
        setGridLineWidth(1f)
        //设置y轴label标识顶到顶部和底部的部分单独设置一个位移，实现文字在grid范围内居中
        enableGridDashedLine(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(2f), 0f)
        //有时候，特制的Y标签是必需的，为此你可以操作Axis的ValueFormatter x：标签 yAxis：当前轴
        setValueFormatter(
            { x, yAxis ->
                NumberFormatter.formatLargeNumber(x.toDouble())
            }, )
        setXOffset(4f)
        // With forced label count 5 and no extra space, labels fall evenly between the bounds. For
        // example, min -55 and max 132 give labels at -55, -8.25, 38.5, 85.25 and 132.
        setSpaceBottom(0f)
        setSpaceTop(0f)
    }

    axisRight.apply {
        // The right axis shows only when axisRightEnabled is true, which is false by default. The
        // index-close series in renderNorthNetFlow is the only one attached to it.
        isEnabled = axisRightEnabled
        //是否启用右坐标轴上的数字
        setDrawLabels(true)
        setDrawAxisLine(false)
        setInverted(false)
        //配置Y轴文字最大个数
        setLabelCount(5, true)
        setTextSize(10f)
        setDrawZeroLine(true)
        setTypeface(getDinTypeface(context))
        setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        setTextColor(getColor(context, R.color.color_999999))
        setGridColor(getColor(context, R.color.divider))
        setGridLineWidth(1f)
        enableGridDashedLine(Utils.convertDpToPixel(2f), Utils.convertDpToPixel(2f), 0f)
        //有时候，特制的Y标签是必需的，为此你可以操作Axis的ValueFormatter x：标签 yAxis：当前轴
        setValueFormatter(
            { x, yAxis ->
                StockFormatter.formatData(x.toDouble(), 0, false)
            }, )
        setXOffset(4f)
        setSpaceBottom(0f)
        setSpaceTop(0f)
    }

    // The legend is hidden, and every LineDataSet is built with an empty label, so no series has a
    // name to show.
    legend.apply {
        isEnabled = false
        textColor = Color.BLACK
        form = Legend.LegendForm.NONE
    }

    description.isEnabled = false
    setBackgroundColor(Color.WHITE)

    setTouchEnabled(true)
    // Touch stays on so gestures reach listener, but a single tap does not highlight a value.
    setHighlightPerTapEnabled(false)
    setDrawBorders(false)
    onChartGestureListener = listener

    //设置MarkerView
    mv.chartView = this
    // The marker gets the chart before it is installed. renderNorthNetFlow later casts it to
    // NorthNetFlowMarkerView, so mv must be that type when data is rendered.
    marker = mv

    setCusXAxisRender(xAxisCustomView)

    // Both take defaultChartNumber, so pass the same value to each when changing it.
    // A fixed count of points per screen: the x range spans defaultChartNumber slots whatever the data size.
    xAxis.axisMaximum = (defaultChartNumber - 1).toFloat()
    // With the default 241 the x axis ends at 240. Rows 0 to 240 fill it, fewer rows leave the
    // right part blank, and rows past index 240 fall beyond the axis maximum.
    setPerScreenNumber(defaultChartNumber)

    minOffset = 0f
    setExtraOffsets(7f, 10f, 15f, 5f)
}

/** 渲染北向资金走势图表数据 */
fun DrawOvalLineChart.renderNorthNetFlow(
    data: List<NorthNetFlowInfo>,
    indexName: String,
    isHgt: Boolean,
    isIndex: Boolean,
) {
    // The marker learns which index line to show and gets the full row list. This happens before
    // any entry is built, so it reads the same rows the chart plots.
    if (marker != null) {
        (marker as NorthNetFlowMarkerView).setVisibleLine(indexName)
        (marker as NorthNetFlowMarkerView).data = data
    }

    // leftMax starts at 0, so the top bound is never below 0. leftMin is seeded from the first
    // row's northNetFlow, so data must hold at least one row: an empty list fails at data[0].
    var leftMax = 0.0
    var leftMin: Double = data[0].northNetFlow.toSafeDouble()

    val eHgt = ArrayList<Entry>()
    val eSgt = ArrayList<Entry>()
    val eNorth = ArrayList<Entry>()
    val eHs300 = ArrayList<Entry>()

    // Each row's position in data becomes its x value for every series, which lines the series up
    // and matches the index labels set on the x axis below.
    data.forEachIndexed { index, it ->
        val hgtNetFlow: Double? = if (isHgt) it.hgtNetFlow else it.sh2hkNetFlow // 沪股通净买入
        val sgtNetFlow: Double? = if (isHgt) it.sgtNetFlow else it.sz2hkNetFlow // 深股通净买入
        // The bounds track the minimum and maximum of all three flow series, so the left axis fits
        // every flow line.
        leftMin = min(leftMin, hgtNetFlow.toSafeDouble())
        leftMax = max(leftMax, hgtNetFlow.toSafeDouble())

        //沪股通
        eHgt.add(
            Entry(
                index.toFloat(),
                hgtNetFlow.toSafeDouble().toFloat(),
                it,
            ),
        )
        leftMin = min(leftMin, sgtNetFlow.toSafeDouble())
        leftMax = max(leftMax, sgtNetFlow.toSafeDouble())

        //深股通
        eSgt.add(
            Entry(
                index.toFloat(),
                sgtNetFlow.toSafeDouble().toFloat(),
                it,
            ),
        )

        //北向
        val northNetFlow: Double? = it.northNetFlow
        leftMin = min(leftMin, northNetFlow.toSafeDouble())
        leftMax = max(leftMax, northNetFlow.toSafeDouble())
        eNorth.add(
            Entry(
                index.toFloat(),
                northNetFlow.toSafeDouble().toFloat(),
                it,
            ),
        )

        // The index series is filled only when isIndex is true and indexName equals one of the
        // four NorthwardIndexType labels. Any other name leaves eHs300 empty.
        if (isIndex) {
            if (indexName == NorthwardIndexType.HS300.label) {
                //沪深300
                val hs300: Double? = it.hs300Close
                eHs300.add(
                    Entry(
                        index.toFloat(),
                        hs300.toSafeDouble().toFloat(),
                        it,
                    ),
                )
            } else if (indexName == NorthwardIndexType.SHZS.label) {
                //上证指数
                val shzhiShu: Double? = it.shzsClose
                eHs300.add(
                    Entry(
                        index.toFloat(),
                        shzhiShu.toSafeDouble().toFloat(),
                        it,
                    ),
                )
            } else if (indexName == NorthwardIndexType.SZZS.label) {
                //深证指数
                val shenzhiShu: Double? = it.szzsClose
                eHs300.add(
                    Entry(
                        index.toFloat(),
                        shenzhiShu.toSafeDouble().toFloat(),
                        it,
                    ),
                )
            } else if (indexName == NorthwardIndexType.CYBZ.label) {
                //创业板指数
                val cyibanzhishu: Double? = it.cybzClose
                eHs300.add(
                    Entry(
                        index.toFloat(),
                        cyibanzhishu.toSafeDouble().toFloat(),
                        it,
                    ),
                )
            }
        }
    }

    // IndexAxisValueFormatter turns each x value into the minTime string at that list position.
    // For example, x = 2 shows the third row's minTime.
    xAxis.setValueFormatter(
        IndexAxisValueFormatter(data.map {
            it.minTime.toString()
        }),
    )

    axisLeft.apply {
        // Each bound is widened by 10% of its own size. For flows from -50 to 120 the axis runs
        // from -55 to 132, and for all-positive flows starting at 30 the minimum becomes 27.
        setAxisMaximum((leftMax + (abs(leftMax * 0.1))).toFloat())
        setAxisMinimum((leftMin - (abs(leftMin * 0.1))).toFloat())
    }

    // color666 is the highlight color shared by all four series.
    val color666 = getColor(context, R.color.common_text_light_black)

    //沪股通
    val redColor = getColor(context, R.color.common_quote_red)
    // Every series turns off the horizontal highlight line, so a highlight shows only as a
    // vertical line.
    val hLinePrice = LineDataSet(eHgt, "").apply {
        axisDependency = YAxis.AxisDependency.LEFT
        color = redColor
        highLightColor = color666
        lineWidth = 2f
        description.isEnabled = false
        highlightLineWidth = 1f
        mode = LineDataSet.Mode.LINEAR
        setDrawHorizontalHighlightIndicator(false)
        setDrawCircleHole(false)
        setDrawCircles(false)
    }

    //深股通
    val colorFFAB0D = getColor(context, R.color.color_FFAB0D)
    val hLineAvgPrice = LineDataSet(eSgt, "").apply {
        axisDependency = YAxis.AxisDependency.LEFT
        color = colorFFAB0D
        description.isEnabled = false
        highlightLineWidth = 1f
        highLightColor = color666
        lineWidth = 2f
        mode = LineDataSet.Mode.LINEAR
        setDrawCircleHole(false)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
    }

    //北向
    val brandColor = getColor(context, com.nortevio.silver.R.color.common_brand)
    val hnPrice = LineDataSet(eNorth, "").apply {
        axisDependency = YAxis.AxisDependency.LEFT
        description.isEnabled = false
        color = brandColor
        highlightLineWidth = 1f
        highLightColor = color666
        lineWidth = 2f
        mode = LineDataSet.Mode.LINEAR
        setDrawCircleHole(false)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
    }

    //指数线，跳过值为0的点
    val hPrice = LineDataSet(eHs300.filterNot { it.y == 0f }, "").apply {
        // Points whose index close is 0 are filtered out before this set is built. In linear mode
        // the line then joins the remaining neighbors across the gap. The right axis gets no
        // explicit bounds here.
        axisDependency = YAxis.AxisDependency.RIGHT
        description.isEnabled = false
        color = getColor(context, R.color.text_666)
        highlightLineWidth = 1f
        highLightColor = color666
        lineWidth = 2f
        mode = LineDataSet.Mode.LINEAR
        setDrawCircleHole(false)
        setDrawCircles(false)
        setDrawHorizontalHighlightIndicator(false)
    }

    // This order fixes the data set indices: north flow 0, Shanghai channel 1, Shenzhen channel 2
    // and the index 3 when present.
    val sets = if (isIndex) {
        LineData(
            hnPrice,
            hLinePrice,
            hLineAvgPrice,
            hPrice,
        )
    } else {
        LineData(
            hnPrice,
            hLinePrice,
            hLineAvgPrice,
        )
    }
    //设置不显示图表上的y值
    sets.setDrawValues(false)
    //没有数据的时候，会显示这个，类似listview的emptyview
    setNoDataText("暂无数据")
    // Assigning data and then calling invalidate makes the chart redraw with the new series and
    // the left-axis bounds set above.
    this.data = sets
    invalidate()
}
