/*
 * Draws three fund-flow lines on one chart, one per FundFlowType, against a right-hand percent
 * axis that is symmetric around zero. The constructor runs setupChart, which turns off zoom,
 * legend and description, installs custom x- and right-axis renderers and styles the axes. setData
 * is the entry point: it keeps the list in dataList, turns it into three data sets, restyles the
 * axes, sizes the right axis from dataList and redraws.
 */
package com.soltetec.newstar.module.quote.dragon.home.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import axis.RightAxisRenderer
import com.github.mikephil.charting.utils.Utils
import com.nortevio.silver.R
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.sina.ggt.httpprovider.data.dragon.DtDishUpDownRateBean
import com.github.mikephil.charting.data.LineDataSet as ChartDataSet
import app.util.DensityUtils
import app.chart3.NumberFormatter
import render.NorthFundTodayXAxisRenderer
import kotlin.math.abs
import kotlin.math.max

/**
 * 北向资金、沪股通、深股通走势图
 */
class DtDishUpDownRateChart : LineChart {
    /**
     * Holds the last list passed to setData; updateAxisRange reads it, so it has to be set before
     * the range is computed.
     */
    private var dataList: List<DtDishUpDownRateBean>? = null

    /**
     * Loaded from assets on first use, which happens in setupAxes while the constructor runs.
     */
    private val tfBarlow: Typeface by lazy {
        Typeface.createFromAsset(context.assets, "fonts/Barlow-Medium.ttf")
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupChart()
    }

    fun createDataSets(list: List<DtDishUpDownRateBean>?): List<ChartDataSet> {
        val bxzjEntries = ArrayList<Entry>()
        val hgtEntries = ArrayList<Entry>()
        val sgtEntries = ArrayList<Entry>()
        // Each bean becomes one entry in all three sets, at x equal to its index. A null value
        // becomes NaN instead of being dropped, so the sets stay the same length and aligned by
        // index. Each entry carries its bean as data. A null list yields three empty sets.
        list?.forEachIndexed { index, bean ->
            val x = index.toFloat()
            bxzjEntries.add(Entry(x, bean.v1 ?: Float.NaN, bean))
            hgtEntries.add(Entry(x, bean.v2 ?: Float.NaN, bean))
            sgtEntries.add(Entry(x, bean.v3 ?: Float.NaN, bean))
        }
        // The set label is the enum code. Only this BXZJ set is drawn filled, with a fill alpha of
        // 20 out of 255. All three sets plot against the right axis, whose bounds updateAxisRange
        // sets.
        val bxzjSet = LineDataSet(bxzjEntries, FundFlowType.BXZJ.code).apply {
            setColor(FundFlowType.BXZJ.color)
            setDrawCircles(false)
            setLineWidth(1f)
            setDrawValues(false)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setHighlightEnabled(false)
            setDrawFilled(true)
            setFillColor(ContextCompat.getColor(context, R.color.color_0F447EFF))
            setFillAlpha(20)
        }
        val hgtSet = LineDataSet(hgtEntries, FundFlowType.HGT.code).apply {
            setColor(FundFlowType.HGT.color)
            setDrawCircles(false)
            setLineWidth(1f)
            setDrawValues(false)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setHighlightEnabled(false)
        }
        val sgtSet = LineDataSet(sgtEntries, FundFlowType.SGT.code).apply {
            setColor(FundFlowType.SGT.color)
            setDrawCircles(false)
            setLineWidth(1f)
            setDrawValues(false)
            setAxisDependency(YAxis.AxisDependency.RIGHT)
            setHighlightEnabled(false)
        }
        return arrayListOf<ChartDataSet>(bxzjSet, hgtSet, sgtSet)
    }

    fun setupChart() {
        description.setEnabled(false)
        setPinchZoom(false)
        setScaleEnabled(false)
        legend.setEnabled(false)
        setDrawBorders(false)
        // The custom x renderer uses the left transformer. The type check right after it holds,
        // because rendererXAxis returns this renderer, which then receives the three fixed time
        // labels.
        mXAxisRenderer = NorthFundTodayXAxisRenderer(mViewPortHandler, mXAxis, mLeftAxisTransformer)
        if (rendererXAxis is NorthFundTodayXAxisRenderer) {
            (rendererXAxis as NorthFundTodayXAxisRenderer).setLabels(X_LABELS)
        }
        setupAxes()
        mAxisRendererRight = RightAxisRenderer(mViewPortHandler, mAxisRight, mRightAxisTransformer)
        // There is no offset on three sides; the 15dp at the bottom leaves room for the x labels
        // drawn below the plot.
        setViewPortOffsets(0f, 0f, 0f, Utils.convertDpToPixel(15f))
    }

    fun setupAxes() {
        xAxis?.apply {
            setPosition(XAxis.XAxisPosition.BOTTOM)
            setLabelCount(3, true)
            setAvoidFirstLastClipping(true)
            setDrawLabels(true)
            setTextSize(10f)
            setTypeface(tfBarlow)
            setTextColor(TEXT_COLOR)
            setGridColor(GRID_COLOR)
            setGridLineWidth(1f)
            setDrawAxisLine(false)
        }
        axisLeft?.apply {
            setTextSize(10f)
            setTypeface(tfBarlow)
            setTextColor(TEXT_COLOR)
            setGridColor(GRID_COLOR)
            setGridLineWidth(1f)
            setDrawLabels(false)
            setDrawGridLines(false)
            setDrawAxisLine(false)
        }
        axisRight?.apply {
            setTextSize(10f)
            setTypeface(tfBarlow)
            setTextColor(TEXT_COLOR)
            setGridColor(GRID_COLOR)
            setGridLineWidth(1f)
            setLabelCount(3, true)
            setDrawLabels(true)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            setDrawAxisLine(false)
            // Non-finite values get an empty label; finite ones are formatted by
            // NumberFormatter.formatPercent.
            setValueFormatter { value, _ ->
                if (!value.isNaN() && !value.isInfinite()) {
                    NumberFormatter.formatPercent(value.toDouble(), 2, false, 1)
                } else {
                    ""
                }
            }
            setDrawBottomYLabelEntry(true)
            // Grid dashes are 3dp long with 4dp gaps. The grid width and colour set here override
            // the 1f width set above.
            enableGridDashedLine(DensityUtils.dp2px(3).toFloat(), DensityUtils.dp2px(4).toFloat(), 0f)
            setDashedGridLines(IntArray(2))
            setGridColor(GRID_COLOR)
            setGridLineWidth(0.5f)
            setZeroLineWidth(0.5f)
        }
    }

    /**
     * Makes the right axis symmetric around zero. It takes the largest absolute v1, v2 or v3
     * across dataList, counts nulls as 0, and pads the result by 10%. For example, a bean with v1
     * = 2, v2 = -5 and v3 = null gives a maxValue of 5 and a range from -5.5 to 5.5. A null or
     * empty list leaves maxValue at 0, so both bounds are 0.
     */
    fun updateAxisRange() {
        var maxValue = 0f
        dataList?.forEach { bean ->
            val abs = abs(bean.v1 ?: 0f)
            val largerAbs = abs(max(abs, abs(bean.v2 ?: 0f)))
            maxValue = max(maxValue, max(largerAbs, abs(bean.v3 ?: 0f)))
        }
        axisRight?.apply {
            setAxisMaximum(maxValue * 1.1f)
            setAxisMinimum(-maxValue * 1.1f)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mLeftAxisTransformer.setPerScreenNumber(241)
        mRightAxisTransformer.setPerScreenNumber(241)
    }

    /**
     * dataList is stored first because updateAxisRange reads it. invalidate then redraws with the
     * new sets and bounds.
     */
    fun setData(list: List<DtDishUpDownRateBean>?) {
        dataList = list
        // This calls the inherited setData overload that takes chart data, not this method.
        setData(LineData(createDataSets(list)))
        setupAxes()
        updateAxisRange()
        invalidate()
    }

    companion object {
        private val X_LABELS = arrayListOf("9:30", "11:30/13:00", "15:00")
        private val TEXT_COLOR = Color.parseColor("#FF333333")
        private val GRID_COLOR = Color.parseColor("#FFF4F4F4")
    }

}
