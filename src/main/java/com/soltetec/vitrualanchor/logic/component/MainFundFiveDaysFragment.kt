/*
 * Shows recent days of fund flow as a bar chart for the symbol, market and trade date passed in as
 * FuncParams. newInstance stores the params in the arguments, onCreate reads them back, and
 * initData asks the view model to load flows with them. bindViews observes fundFlowLiveData and
 * hands each list to renderFundFlows. That method pads a single day out to five slots and converts
 * each flow to units of ten thousand. It plots the absolute size as bar height, colours the bar
 * and its label from the signed amount, and writes the matching date into a TextView inside
 * dateContainer.
 */
package com.soltetec.vitrualanchor.logic.component

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import com.nortevio.stock.vachart.model.FundFlowGrp
import com.nortevio.stock.vachart.util.NumberFormatUtils
import com.nortevio.stock.vachart.util.ValueFormatter
import com.github.mikephil.vacharting.charts.BarChart
import com.github.mikephil.vacharting.data.BarData
import com.github.mikephil.vacharting.data.BarDataSet
import com.github.mikephil.vacharting.data.BarEntry
import com.soltetec.vitrualanchor.databinding.VaFragmentMainFundFiveDaysBinding
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment
import app.util.DensityUtils
import com.github.mikephil.charting.utils.Utils
import chart.style.classify
import app.chart.querytype.MainFundsViewModel
import kotlin.math.abs

/**
 * 最近5天资金流入流出的Fragment
 */
class MainFundFiveDaysFragment :
    VaBaseMVVMFragment<MainFundsViewModel, VaFragmentMainFundFiveDaysBinding>() {

    /**
     * Filled from the arguments in onCreate; while it is null, initData requests nothing.
     */
    var params: FuncParams? = null

    companion object {

        fun newInstance(params: FuncParams?): MainFundFiveDaysFragment {
            val fragment = MainFundFiveDaysFragment()
            val args = Bundle()
            // This key must match the one onCreate reads; a null params is stored and later read
            // back as null.
            args.putParcelable("key_func_params", params)
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {
        initChartStyle(getBinding().chart)
    }

    override fun initData() {
        withViewModel {
            // Inside apply the receiver is the params, so the labelled this makes the view model
            // the receiver of the load, while symbol, market and tradeDate come from the params.
            params?.apply {
                this@withViewModel.loadFundFlow(symbol, market, tradeDate)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            params = getParcelable("key_func_params")
        }
    }

    override fun bindViews() {
        withViewModel {
            // Observing with viewLifecycleOwner stops updates once the view is destroyed.
            // toMutableList copies the list, so the padding and reversing in renderFundFlows do
            // not alter the LiveData's own value. A null emission is ignored by renderFundFlows.
            fundFlowLiveData.observe(viewLifecycleOwner) { data ->
                renderFundFlows(data?.toMutableList())
            }
        }
    }

    private fun initChartStyle(chart: BarChart) {
        // Rounded bar corners with a 3dp radius.
        chart.setDrawRound(true)
        chart.setRoundRadius(DensityUtils.dp2px(3))

        styleChartAxes(chart)
    }

    private fun styleChartAxes(chart: BarChart?) {
        chart ?: return
        // 增加顶部和底部边距
        chart.setViewPortOffsets(0f, Utils.convertDpToPixel(10f), 0f, Utils.convertDpToPixel(10f))

        // X轴设置
        val xAxis = chart.getXAxis()
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(false)

        // Y轴设置
        val axisLeft = chart.getAxisLeft()
        axisLeft.setDrawGridLines(false)
        axisLeft.setDrawAxisLine(false)
        axisLeft.setDrawLabels(false)
        // 显示零轴线
        axisLeft.setDrawZeroLine(true)
        // Only the zero line is drawn on the left axis; it is the baseline every bar rises from.
        axisLeft.setZeroLineColor(Color.parseColor("#e6e6e6"))

        // 右Y轴隐藏
        val axisRight = chart.getAxisRight()
        axisRight.setDrawGridLines(false)
        axisRight.setDrawAxisLine(false)
        axisRight.setDrawLabels(false)

        // 隐藏描述和图例
        val desc = chart.getDescription()
        desc.setEnabled(false)

        val legend = chart.getLegend()
        legend.setEnabled(false)

        // 禁用缩放和触摸
        chart.setScaleEnabled(false)
        // Touch is off, so the chart is display only.
        chart.setTouchEnabled(false)
    }

    private fun renderFundFlows(fundFlowsGrp: MutableList<FundFlowGrp>?) {
        fundFlowsGrp ?: return
        // 只有一条数据时补齐为5条，并把它放在中间
        if (fundFlowsGrp.size == 1) {
            // The four padding slots all share this one default FundFlowGrp instance.
            val singItem = FundFlowGrp()
            val single = fundFlowsGrp[0]
            fundFlowsGrp.clear()
            repeat(5) {
                if (it == 2) {
                    fundFlowsGrp.add(single)
                } else {
                    fundFlowsGrp.add(singItem)
                }
            }
        }
        // Reversal combined with the size - it - 1 index below keeps the incoming order from left
        // to right. With five items, the item first received moves to reversed index 4, then gets
        // x = 5 - 4 - 1 = 0 and date child 0.
        fundFlowsGrp.reverse()
        val values = mutableListOf<BarEntry>()
        val colors = mutableListOf<Int>()
            repeat(fundFlowsGrp.size) {
                val v = fundFlowsGrp[it].fundFlow ?: 0.0
                // Converts to units of ten thousand at two decimals, e.g. 1,234,500.0 becomes
                // 123.45.
                val nv = NumberFormatUtils.roundDouble(v.div(10000), 2)
                // Height is the absolute value, so inflows and outflows both rise from the zero
                // axis minimum set later. The sign survives only in the colour and in the data
                // field that EntryValueFormatter prints.
                val barEntry = BarEntry(fundFlowsGrp.size - it - 1f, abs(nv).toFloat())
                values.add(barEntry)
                when {
                    barEntry.y > 0 -> {
                        // classify receives the signed amount, so bar colour can reflect direction
                        // even though the height cannot.
                        val color = classify(nv)
                        barEntry.color = color
                        colors.add(barEntry.color)
                    }
                    barEntry.y < 0 -> {
                        val color = classify(nv)
                        barEntry.color = color
                        colors.add(barEntry.color)
                    }
                    else -> {
                        // Zero height also covers tiny flows, e.g. 40.0 becomes 0.004 and rounds
                        // to 0.00. A missing timestamp makes the bar and its label transparent; a
                        // dated zero day shows a grey label.
                        if (fundFlowsGrp[it].feedTimestamp == null) {
                            colors.add(Color.TRANSPARENT)
                            barEntry.color = Color.TRANSPARENT
                        } else {
                            colors.add(Color.parseColor("#666666"))
                            barEntry.color = Color.parseColor("#666666")
                        }
                    }
                }
                // 存储原始金额值，用于显示标签
                barEntry.data = nv
                // The child index equals the bar's x value, so each date sits under its bar.
                // dateContainer needs at least as many children as entries; otherwise getChildAt
                // returns null and the TextView cast throws.
                val dateText =
                    (getBinding().dateContainer.getChildAt(fundFlowsGrp.size - it - 1) as TextView)
                dateText.text = if (fundFlowsGrp[it].feedTimestamp != null) {
                    ValueFormatter
                        .formatTimestamp(fundFlowsGrp[it].feedTimestamp, false, "MM-dd")
                } else {
                    ""
                }
            }

        val barDataSet = BarDataSet(values, "Values")
        // One text colour per entry, in the same order as values, so each label takes its bar's
        // colour.
        barDataSet.setValueTextColors(colors)
        // 显示数值标签
        barDataSet.setDrawValues(true)
        // 设置自定义字体
        val typeface = Typeface.createFromAsset(
            getBinding().chart.context.assets,
            "Barlow-Medium.ttf"
        )
        // The font is loaded from assets on every render, so Barlow-Medium.ttf must be present
        // there.
        barDataSet.setValueTypeface(typeface)

        val data = BarData(barDataSet)
        data.setValueTextSize(11f)
        // Each bar takes 0.4 of one x unit, leaving gaps between days.
        data.setBarWidth(0.4f)

        // 设置标签格式化器，显示原始金额
        data.setValueFormatter(EntryValueFormatter)

        getBinding().chart.apply {
            // 设置数据
            setData(data)

            val axisLeft = getAxisLeft()
            // A floor of zero fits because every bar height is non-negative.
            axisLeft.setAxisMinimum(0f)

            // 显示全部数据，不需要滚动
            setVisibleXRangeMinimum(5f)
            // 强制刷新图表
            postInvalidate()
        }
    }
}
