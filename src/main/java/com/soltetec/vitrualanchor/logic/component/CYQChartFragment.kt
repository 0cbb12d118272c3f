/*
 * Draws a horizontal chip distribution bar chart for one symbol. onCreate reads FuncParams from
 * the arguments. initData then asks the ChipViewModel to load chip data for that symbol and
 * market, and does nothing when the params are null. bindViews observes chipLiveData and renders
 * only the last Chip of each non-empty list. renderChip turns each price/volume item into a bar
 * coloured against the last price, pins the x-axis to the observed price range, sizes the bars
 * with calcBarWidth and passes the summary figures to the chart.
 */
package com.soltetec.vitrualanchor.logic.component

import android.os.Bundle
import androidx.lifecycle.Observer
import chart.style.ChartStyle
import com.github.mikephil.vacharting.data.BarData
import com.github.mikephil.vacharting.data.BarDataSet
import com.github.mikephil.vacharting.data.BarEntry
import com.soltetec.vitrualanchor.data.Chip
import com.soltetec.vitrualanchor.databinding.VaFragmentCyqChartBinding
import com.soltetec.vitrualanchor.logic.data.FuncParams
import com.soltetec.vitrualanchor.mvvm.VaBaseMVVMFragment
import chart.theme.ChartTheme
import app.ext.NumberUtils
import app.chart.querytype.ChipViewModel

/**
 * CYQ筹码分布Fragment
 * 传入symbol获取筹码分布数据并渲染图表
 */
class CYQChartFragment : VaBaseMVVMFragment<ChipViewModel, VaFragmentCyqChartBinding>() {

    /**
     * Set only from the arguments in onCreate; when it is null, initData makes no load request.
     */
    private var funcParams: FuncParams? = null

    // 筹码分布摘要数据
    private var meanPrice: Double = 0.0
    /**
     * Besides being passed to setChipData, lastPrice splits the bar colours: prices above it get
     * downColor, prices at or below it get upColor.
     */
    private var lastPrice: Double = 0.0  // 最新价
    private var zc: Double = 0.0
    private var zl: Double = 0.0

    override fun initView() {
        // 初始化图表样式
        val chart = getBinding().chart
        ChartStyle.styleBarChart(chart)
    }

    override fun initData() {
        withViewModel {
            funcParams?.let {
                loadChipData(it.symbol, it.market)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            // The key must match the one newInstance writes; if the argument is missing, the
            // nullable cast leaves funcParams null.
            funcParams = getParcelable("key_func_params") as FuncParams?
        }
    }

    override fun bindViews() {
        withViewModel {
            // 监听筹码数据加载完成
            chipLiveData.observe(viewLifecycleOwner, Observer {
                // Null or empty emissions leave the previous chart in place.
                if (!it.isNullOrEmpty()) {
                    renderChip(it.last())
                }
            })
        }
    }

    /**
     * 计算横向柱状图的宽度
     * 根据柱子分布动态调整宽度
     */
    private fun calcBarWidth(dataSet: BarDataSet): Float {
        // x is a third of the x span. For xMin 10 and xMax 16, x = 2, xUp = 14 and xDown = 12, and
        // v below is the midpoint 13.
        val x = (dataSet.xMax - dataSet.xMin) / 3
        val xUp = dataSet.xMax - x
        val xDown = dataSet.xMin + x
        // 分割成三段
        val v = dataSet.xMax - (dataSet.xMax - dataSet.xMin) / 2

        var yUp = 0
        var yDown = 0

        // 统计大于和小于v的数据data
        for (i in 0 until dataSet.entryCount) {
            val entry = dataSet.getEntryForIndex(i)
            if (entry.y > v) {
                yUp += 1
            } else {
                yDown += 1
            }
        }

        // base is 80% of the entry count, truncated, so 10 entries give 8.
        val base = (dataSet.entryCount * 0.8).toInt()
        val range: Float
        // If yUp exceeds yDown by more than base, range is one third of the span; by a smaller
        // margin it is two thirds. The other side mirrors this, and a tie takes the else branch.
        // With span 6, 10 entries, yUp 10 and yDown 0, the difference 10 > 8 gives range 2.
        if (yUp - yDown > 0) {
            range = if (yUp - yDown > base) {
                dataSet.xMax - xUp
            } else {
                dataSet.xMax - xDown
            }
        } else {
            range = if (yDown - yUp > base) {
                xDown - dataSet.xMin
            } else {
                xUp - dataSet.xMin
            }
        }
        // range 2 over 10 entries gives 2 / 17.5 ≈ 0.114. renderChip returns before calling here
        // when there are no items, so entryCount is not zero.
        var barWidth = range / (dataSet.entryCount * 1.75f)

        // 确保barWidth范围合适
        if (range > 1 && barWidth < 0.01) {
            barWidth = 0.01f
        } else if (barWidth > 0.15) {
            barWidth = 0.15f
        }

        return barWidth
    }

    /**
     * 渲染筹码分布图表
     */
    private fun renderChip(chip: Chip) {
        val values = ArrayList<BarEntry>()
        val colors = ArrayList<Int>()

        // 解析并保存筹码分布统计数据
        meanPrice = NumberUtils.toDouble(chip.chipSummary?.meanPrice)
        lastPrice = NumberUtils.toDouble(chip.chipSummary?.lastPrice)
        zc = NumberUtils.toDouble(chip.chipSummary?.zc)
        zl = NumberUtils.toDouble(chip.chipSummary?.zl)

        val items = chip.items
        if (items.isNullOrEmpty()) return

        // min starts from the first price and max starts from 0; both are then widened by each
        // item's price.
        var min = NumberUtils.toDouble(items[0].price).toFloat()
        var max = 0f
        items.forEach { item ->
            values.add(BarEntry(NumberUtils.toDouble(item.price).toFloat(), NumberUtils.toFloat(item.volume)))
            if (NumberUtils.toDouble(item.price) < min) {
                min = NumberUtils.toDouble(item.price).toFloat()
            }
            if (NumberUtils.toDouble(item.price) > max) {
                max = NumberUtils.toDouble(item.price).toFloat()
            }
            // One colour is added per entry in entry order, so setColors pairs the colours with
            // the bars by index.
            if (NumberUtils.toDouble(item.price) > lastPrice) {
                colors.add(ChartTheme.defaultTheme.baseColors.downColor)
            } else {
                colors.add(ChartTheme.defaultTheme.baseColors.upColor)
            }
        }

        getBinding().chart.apply {
            // The old axis limits are cleared and then set to this render's price range, so limits
            // from a previous Chip do not carry over.
            xAxis.resetAxisMinimum()
            xAxis.resetAxisMaximum()
            xAxis.setAxisMinimum(min)
            xAxis.setAxisMaximum(max)
            val dataSet = BarDataSet(values, "CYQ")

            // 设置颜色
            dataSet.setColors(colors)
            dataSet.setDrawIcons(false)
            dataSet.setDrawValues(false)

            // 计算并设置柱子宽度
            val barData = BarData(dataSet)

            // 应用动态宽度计算
            val dataSetForWidth = barData.getDataSetByIndex(0)
            // The null check guards the width step; without it, the bar width stays at the BarData
            // default.
            if (dataSetForWidth != null) {
                val calculatedWidth = calcBarWidth(dataSetForWidth)
                barData.setBarWidth(calculatedWidth)
            }

            barData.setHighlightEnabled(false)
            data = barData

            // 设置筹码分布统计数据
            setChipData(chip, max, min, meanPrice.toFloat(), zc.toFloat(), zl.toFloat(), lastPrice.toFloat())

            // The redraw request makes the new data and chip figures appear.
            postInvalidate()
        }
    }

    companion object {
        /**
         * Stores the params under the same key that onCreate reads back.
         */
        fun newInstance(funcParams: FuncParams?): CYQChartFragment {
            val fragment = CYQChartFragment()
            val bundle = Bundle().apply {
                putParcelable("key_func_params", funcParams)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
