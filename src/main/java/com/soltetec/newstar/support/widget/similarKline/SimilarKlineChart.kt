/*
 * A candlestick chart for one similar-kline section, whose x-axis is labelled with dates read from
 * each entry's SimKline trading day. init swaps in SimilarKlineXAxis and its renderer before
 * setupAxes styles the axes. setChartData stores the SimSection that buildDateLabels needs and
 * sets how many candles fit on screen. It also rebuilds the labels and y-axis bounds before
 * handing the data to the base chart. Labels are placed at the section's begin and end trading
 * days and at the last entry.
 */
package com.soltetec.newstar.support.widget.similarKline

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.nortevio.stock.chart.formatter.StockAxisFormatter
import com.nortevio.stock.chart.theme.ThemeConfig
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.Entry
import com.soltetec.newstar.R
import com.sina.ggt.httpprovider.data.simk.SimKline
import com.sina.ggt.httpprovider.data.simk.SimSection
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class SimilarKlineChart : CandleStickChart {
    private var simSection: SimSection? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    private var marker: StockAxisFormatter? = null


    override fun init() {
        super.init()
        // The renderer gets the same axis instance, so labels set later through xAxis reach it.
        this.mXAxis = SimilarKlineXAxis()
        this.mXAxisRenderer = SimilarKlineRenderer(mViewPortHandler, mXAxis as SimilarKlineXAxis, mLeftAxisTransformer)
        setDrawMarkers(false)
        setupAxes()
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    fun setChartData(data: CandleData, simSection: SimSection) {
        // Data without data sets is ignored, and the previous section and data stay on screen.
        if (data.dataSetCount == 0) return
        this.simSection = simSection
        // The screen width is set before setData, so the first draw already uses it.
        mLeftAxisTransformer.setPerScreenNumber(calcVisibleCount(data))
        updateAxis(data)
        super.setData(data)
        postInvalidate()
    }

    private fun calcVisibleCount(data: CandleData): Int {
        val dataSet = data.getDataSetByIndex(0)
        // At least 50 slots, e.g. 30 entries give 50 and 120 entries give 120.
        return Math.max(50, dataSet.entryCount)
    }

    private fun updateAxis(data: CandleData) {
        val xAxis = this.xAxis as SimilarKlineXAxis
        if (xAxis.isDrawLabelsEnabled() && xAxis.isEnabled()) {
            //处理标签
            xAxis.setLabels(buildDateLabels(data))
        }

        val axisLeft = this.axisLeft
        // The chart data keeps MAX_VALUE sentinels when it has no y values, so the bounds fall
        // back to -1 and 1.
        val min = if (data.yMin == Float.MAX_VALUE) -1f else data.yMin
        val max = 1f.takeIf { data.yMax == -Float.MAX_VALUE } ?: data.yMax
        //解决两个值相等时候的问题
        if (Math.abs(min - max) < 0.01) {
            // Pads a flat range by 1 on each side, e.g. min and max of 10 give an axis from 9 to
            // 11.
            axisLeft.setAxisMinimum(min - 1f)
            axisLeft.setAxisMaximum(max + 1f)
        } else {
            // Otherwise the axis bounds come from the data again, which undoes padding left by an
            // earlier flat data set.
            axisLeft.resetAxisMinimum()
            axisLeft.resetAxisMaximum()
        }
        // marker is created in setupAxes during init, and its digits are fixed at 2 here.
        val notNullMarker = marker ?: return
        val digits = 2
        notNullMarker.setDigits(digits)

    }

    /**
     * 构建标签
     */
    fun buildDateLabels(candleData: CandleData): List<SimilarKlineXAxis.XAxisLabel> {
        val labels = ArrayList<SimilarKlineXAxis.XAxisLabel>()
        if (candleData.dataSets.isEmpty()) return labels
        val values = (candleData.dataSets[0] as CandleDataSet).values ?: return labels
        // Without a section no labels are built; each entry's data must be a SimKline, or the cast
        // throws.
        simSection?.let {section->
            values.forEachIndexed { i, entry ->
                val polledKline = entry.data as SimKline
                if (polledKline.tradingDay == section.beginTradingDay
                    ||polledKline.tradingDay==section.endTradingDay
                ){
                    labels.add(SimilarKlineXAxis.XAxisLabel(getTradeDay2(polledKline).toString("yyyy-MM-dd"),i))
                }
            }
            val lastIndex=values.size-1
            // The last entry gets a label unless one already points at it, e.g. with 60 entries
            // and the end day at index 59 nothing is added, but with the end day at 40 index 59 is
            // added too.
            if (lastIndex>=0 && lastIndex!=labels.lastOrNull()?.index){
                val lastKline = values[lastIndex].data as SimKline
                labels.add(SimilarKlineXAxis.XAxisLabel(getTradeDay2(lastKline).toString("yyyy-MM-dd"),lastIndex))
            }
        }
        return labels
    }


    private fun setupAxes() {
        val chartColors = ThemeConfig.Holder.chartColors
        val xAxis = this.xAxis
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setYOffset(0f)
        xAxis.setSpaceMax(0.5f)
        // An axis minimum of -0.5 and a space of 0.5 at the right end leave half a candle of room
        // at each end.
        xAxis.setAxisMinimum(-0.5f)
        // Forces exactly two labels on the axis.
        xAxis.setLabelCount(2, true)
        xAxis.setDrawGridLines(true)
        xAxis.setDrawAxisLine(false)
        xAxis.setGridLineWidth(1f)
        xAxis.setGridColor(resources.getColor(R.color.color_red))
        xAxis.setAxisLineWidth(1f)
        xAxis.setTextSize(11f)
        xAxis.setDrawLabels(true)
        xAxis.setTextColor(chartColors.xAxisTextColor)//标签字体颜色
        xAxis.setEntryFormatter(object : XAxis.EntryFormatter {
            override fun getFormattedValue(entry: Entry, axis: AxisBase): String {
                val kline = entry.data as SimKline
                return if (kline == null) "" else getTradeDay2(kline).toString("yyyy-MM-dd")
            }
        })

        //setup left yAxis
        val axisLeft = this.axisLeft
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
        axisLeft.setTextColor(chartColors.yAxisTextColor)
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setLabelCount(2, true)
        axisLeft.setTextSize(10f)//标签 字体大小
        axisLeft.setXOffset(0f)
        axisLeft.setSpaceTop(0f)
        axisLeft.setSpaceBottom(0f)

        axisLeft.setDrawLabels(true)

        // Created only once, so updateAxis changes the same formatter that the left axis uses.
        if (marker == null) {
            marker = StockAxisFormatter(2)
        }
        axisLeft.setValueFormatter(marker)

        axisLeft.setDrawZeroLine(false)

        val axisRight = this.axisRight
        axisRight.setEnabled(false)

        val legend = this.getLegend()
        legend.setEnabled(false)

    }

    private fun getTradeDay2(kline: SimKline): DateTime {
        // tradingDay is printed and parsed as an eight-digit yyyyMMdd value; any other shape makes
        // the parse throw.
        return DateTime.parse(kline.tradingDay.toString(), DateTimeFormat.forPattern("yyyyMMdd"))
    }

}
