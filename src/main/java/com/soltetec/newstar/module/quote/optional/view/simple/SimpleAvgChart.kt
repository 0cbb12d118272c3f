/*
 * Draws a compact, non-interactive price line whose color, fill and Y range depend on how the
 * latest price compares with a reference value from AvgDataCache. bindEntity stores the cache key
 * and posts one reused RenderTask, cancelling any queued run so only the newest entity is drawn;
 * the task acts only after onAttachedToWindow sets attached. applyBondTimeAxis separately fixes
 * the X range to a bond session.
 */
package com.soltetec.newstar.module.quote.optional.view.simple

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.nortevio.silver.R
import com.nortevio.stock.chart.model.TimerAxis
import com.lorneza.data.Stock
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData
import com.soltetec.newstar.module.quote.optional.view.simple.data.SimpleAvgDataEntity
import app.quote.avgchart.AvgDataBuilder
import app.quote.avgchart.AvgDataCache
import chart.util2.TradingMinutesUtils

open class SimpleAvgChart(context: Context, attrs: AttributeSet) :
    LineChart(context, attrs) {


    /**
     * Reused for every bind, so removeCallbacks can cancel a still-queued render.
     */
    private val renderTask: RenderTask = RenderTask()
    /**
     * Cache key for the reference price, read when the task runs, not when it is posted.
     */
    private var uniqueTag = ""
    /**
     * Set only in onAttachedToWindow; while false, RenderTask.run does nothing.
     */
    private var attached = false

    init {
        initChart()
    }

    //初始化图表
    private fun initChart() {
        this.setTouchEnabled(false)
        // A limit of zero means the library draws no value text over the points.
        this.setMaxVisibleValueCount(0)

        this.setViewPortOffsets(0f, 0f, 0f, 0f)
        //是否绘制图表标题
        this.setDescription(null)
        //禁止双指缩放
        this.setScaleYEnabled(false)
        this.setScaleXEnabled(false)
        this.setPinchZoom(false)
        //双击是否放大图表
        this.setDoubleTapToZoomEnabled(false)
        //是否绘制日志
        this.setLogEnabled(false)
        //取消高亮
        this.setAutoPerformHighlight(false)
        this.setCustomScaleEnable(true)
        this.legend.isEnabled = false
        //图表背景色
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        //绘图区背景色透明
        this.setGridBackgroundColor(ContextCompat.getColor(context, R.color.transparent))

        configureAxes()

    }


    /**
     * 设置债券横坐标信息
     */
    fun applyBondTimeAxis(stock: Stock) {
        val categoryInfo = AvgDataBuilder.buildCategoryInfo(stock)
        val timerAxis: TimerAxis = TimerAxis.buildFromBondCategory(categoryInfo.bondCategory, true)
        // The maximum is trading minutes plus one, e.g. 240 minutes gives 241.
        xAxis.setAxisMaximum((TradingMinutesUtils.tradingMinutes(timerAxis) + 1).toFloat())
    }

    /**
     * A null entity schedules nothing, so the last drawing stays, though the tag still changes.
     */
    fun bindEntity(entity: SimpleAvgDataEntity?, uniqueTag: String) {
        this.uniqueTag = uniqueTag
        if (entity != null) {
            scheduleRender(entity)
        }
    }

    private fun scheduleRender(entity: SimpleAvgDataEntity) {
        try {
            // Cancelling first collapses several quick binds into one render of the latest entity;
            // posting errors are swallowed.
            removeCallbacks(renderTask)
            renderTask.setEntity(entity)
            post(renderTask)
        } catch (_: Exception) {
        }
    }

    private fun configureAxes() {
        val xAxis = xAxis
        //设置第一个柱子在左边Y轴的显示，设为0是单独的一个竖线，设为0.5是柱子全部显示，但是X轴会比右边多出一部分
        xAxis.setSpaceMax(0.5f)
        //右边柱子在右坐标轴的显示，-0.5是柱子全部显示，为0时会有一小部分左边被遮住
        xAxis.setAxisMinimum(-0.5f)
        //Y轴线不绘制
        xAxis.setDrawLabels(false)
        //不绘制X轴底部刻度线
        xAxis.setYOffset(0f)
        //设置X轴文字与X坐标轴上面的距离
        xAxis.setTextSize(10f)
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        //不竖直显示
        xAxis.resetAxisMaximum()
        //不自动检测该轴是否有图像的颜色，去适应我们设置的固定颜色
        xAxis.resetAxisMinimum()
        // The left axis only supplies the range: labels, grid and axis line are off, and the right
        // axis is disabled.
        val axisLeft = axisLeft
        axisLeft.setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)//Y轴文字显示在内部
        axisLeft.setTextColor(Color.parseColor("#FF868D9D"))
        axisLeft.setGridColor(Color.parseColor("#FFE5E5E5"))
        axisLeft.setDrawLabels(false)
        axisLeft.setGridLineWidth(0.5f)
        //左坐标值个数
        axisLeft.setLabelCount(5, true)
        axisLeft.setXOffset(0f)
        //Y轴文字X轴两侧的距离，默认有点远
        axisLeft.setTextSize(9f)
        //不从Y轴最小值（顶点）开始绘制
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawBottomYLabelEntry(true)
        axisLeft.setDrawTopYLabelEntry(true)
        axisRight.isEnabled = false
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
    }

    open fun getLineWidth(): Float {
        return 0.5f
    }


    /**
     * Runs on the UI thread via post and reads entity and uniqueTag at run time.
     */
    inner class RenderTask internal constructor() : Runnable {


        private var entity: SimpleAvgDataEntity? = null

        fun setEntity(entity: SimpleAvgDataEntity?) {
            this.entity = entity
        }


        override fun run() {
            if (attached) {
                val current = entity
                if (current == null) {
                    (data as LineData).clearValues()
                    postInvalidate()
                    return
                }

                // The last price is compared with this reference to pick one of three fills and
                // one of three line colors: above, below or equal.
                val preClose = AvgDataCache.getFloat(uniqueTag)
                val price = current.last
                val dataSet = current.dataSet
                //配置后绘制
                if (current.last > preClose) {
                    ContextCompat.getDrawable(context, com.hyphenate.im.R.drawable.bg_simple_red_price_line)
                        .let { dataSet.setFillDrawable(it) }
                } else if (current.last < preClose) {
                    ContextCompat.getDrawable(context, com.hyphenate.im.R.drawable.bg_simple_green_price_line)
                        .let { dataSet.setFillDrawable(it) }

                } else {
                    ContextCompat.getDrawable(context, com.hyphenate.im.R.drawable.bg_simple_gray_price_line)
                        .let { dataSet.setFillDrawable(it) }
                }

                dataSet.setColor(
                    if (price > preClose) {
                        Color.parseColor("#FE2F32")
                    } else if (price < preClose) {
                        Color.parseColor("#00A622")
                    } else {
                        Color.parseColor("#666666")
                    }

                );

                dataSet.setLineWidth(getLineWidth())
                // Replaces the chart's data with one holding only this data set.
                data = LineData(dataSet)
                axisLeft.removeAllLimitLines()
                var maxValue = current.high
                var minValue = current.low
                // Absent high and low stay at minus and plus Float.MAX_VALUE; here they become 0,
                // e.g. no high, low 9.8 and reference 10 span 0 to 10 before padding.
                if (preClose > 0) {
                    if (maxValue == -Float.MAX_VALUE) {
                        maxValue = 0F
                    }
                    if (minValue == Float.MAX_VALUE) {
                        minValue = 0F
                    }
                    // Flat case: the range works out to 0 and is raised to 0.01, so reference 10
                    // gives 9.99 to 10.01.
                    if (preClose == maxValue && preClose == minValue) {
                        var range = maxOf(
                            maxValue - preClose,
                            preClose - minValue
                        )
                        val minRange = 0.01f
                        if (range < minRange) range = minRange
                        axisLeft.setAxisMaximum(preClose + range)
                        axisLeft.setAxisMinimum(preClose - range)
                    } else {
                        // Pads the span of reference, high and low by 5% on each side: 10, 10.5
                        // and 9.8 give a gap of 0.035 and an axis of 9.765 to 10.535.
                        val maximum = maxOf(preClose, maxValue, minValue)
                        val minimum = minOf(preClose, maxValue, minValue)
                        val gap = (maximum - minimum) * 0.05f
                        axisLeft.setAxisMaximum(maximum + gap)
                        axisLeft.setAxisMinimum(minimum - gap)

                    }
                } else {
                    // Without a positive reference, missing values become 1 and -1; an empty
                    // entity gives -1.1 to 1.1 after padding.
                    if (maxValue == -Float.MAX_VALUE) maxValue = 1F
                    if (minValue == Float.MAX_VALUE) minValue = -1F
                    val maximum = maxOf(maxValue, minValue)
                    val minimum = minOf(maxValue, minValue)
                    val gap = (maximum - minimum) * 0.05f
                    axisLeft.setAxisMaximum(maximum + gap)
                    axisLeft.setAxisMinimum(minimum - gap)

                }

                // A dashed line marks the reference price on every render.
                val limitLine = LimitLine(preClose)
                limitLine.setLineWidth(0.5f)
                limitLine.setLineColor(Color.parseColor("#BBBBBB"))
                limitLine.enableDashedLine(6f, 6f, 4f)


                axisLeft.removeAllLimitLines()
                axisLeft.addLimitLine(limitLine)
                // Requests a redraw with the new data, range and limit line.
                postInvalidate()
            }
        }
    }
}
