/*
 * Sets up a custom bubble chart in one of four layouts and fills it with scored points.
 * configureBubbleChart styles all three axes. Then, by type, it installs a BubbleXAxisRenderer and
 * a LimitLabelRenderer for the one visible Y axis, colours their bands through setXAxisGradient
 * and setYAxisGradient, and fixes the content offsets. bindBubbleData turns BubbleInfo items into
 * entries coloured by score, binds them to the Y axis chosen by the same type, and sets axis
 * ranges from the sign of the data. Both calls should receive the same type value.
 */
package app.chart.label

import android.graphics.Color
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import com.github.mikephil.charting.data.BubbleEntry
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.hyphenate.im.R
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.BubbleChartCus
import com.soltetec.newstar.module.select.northwardcapital.northstar.widget.CircleBubbleRenderer as BubbleChartCusRenderer
import com.sina.ggt.httpprovider.data.northstar.BubbleInfo
import app.ext.ColorUtils
import app.util.DensityUtils
import app.ext.NumberUtils
import app.util.NumberFormatUtils
import app.util2.ChartHelper
import app.util2.withAlpha

/**
 * Width in dp of the gradient axis bands. The library's axisLineWidth setter converts it to
 * pixels, and BubbleXAxisRenderer uses half of it to push the band just outside the content area.
 */
val axisLabelOffset = 14f

/**
 * Pixels kept for the X axis band and its labels, applied to the bottom or top edge of the
 * viewport depending on the layout type.
 */
val bottomOffset = DensityUtils.dpToPx(26).toFloat()

/**
 * Pixels kept on whichever side shows the Y axis labels.
 */
val sideOffset = DensityUtils.dpToPx(57).toFloat()

/**
 * Gap between the X axis labels and the axis; yAxisOffset below does the same for the Y axis
 * labels.
 */
val xAxisOffset = DensityUtils.dpToPx(5).toFloat()

val yAxisOffset = DensityUtils.defaultSpacing().toFloat()

/**
 * 配置气泡图
 * @param bubbleChartCus 气泡图View
 * @param type 按哪种方式排列
 */
fun configureBubbleChart(bubbleChartCus: BubbleChartCus, type: Int) {

    bubbleChartCus.description.isEnabled = false

    // Loaded once and shared by all three axes.
    val regularTypeface = ChartHelper.loadDinTypeface(bubbleChartCus.context)

    // 禁止长按显示高亮
    bubbleChartCus.setLongPressShowHighLight(false)

    // 单击时隐藏高亮
    bubbleChartCus.setHideHighlightSingleTapEnabled(true)

    bubbleChartCus.isDoubleTapToZoomEnabled = false

    bubbleChartCus.setDrawGridBackground(false)

    bubbleChartCus.setTouchEnabled(true)

    bubbleChartCus.isDragEnabled = true

    // 可放缩
    bubbleChartCus.setScaleEnabled(true)

    // MPAndroidChart draws value texts, here the bubble names, only while the entry count stays
    // under this limit multiplied by the current X zoom.
    bubbleChartCus.setMaxVisibleValueCount(200)

    bubbleChartCus.setPinchZoom(true)

    bubbleChartCus.setDrawBorders(false)

    (bubbleChartCus.renderer as BubbleChartCusRenderer).run {
        this.compactLabels = true
        this.sizeScaled = true
        setMaxCircleSize(55f)
        setDimenDp(25f)
    }

    bubbleChartCus.legend.isEnabled = false

    // Base setup for both Y axes. The type branch below decides which axis stays enabled and gets
    // the custom renderer.
    bubbleChartCus.axisLeft.run {
        setDrawTopYLabelEntry(true)
        textSize = 10f
        typeface = regularTypeface
        textColor = ColorUtils.getColor(bubbleChartCus.context, R.color.common_text_mid_black)
        setInverted(false)
        isEnabled = true
        // With force on, exactly seven labels are spread evenly from the axis minimum to the
        // maximum, for example 0, 5, 10 … 30 for a 0 to 30 range.
        setLabelCount(7, true)
        setDrawAxisLine(true)
        // Thick line that the custom renderers draw as a gradient band.
        axisLineWidth = axisLabelOffset
        setDrawGridLines(false)
        valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                return formatLeftPercent(value, axis)
            }
        }
        xOffset = yAxisOffset
    }

    bubbleChartCus.axisRight.run {
        setDrawTopYLabelEntry(true)
        textSize = 10f
        typeface = regularTypeface
        textColor = ColorUtils.getColor(bubbleChartCus.context, R.color.common_text_mid_black)
        setDrawGridLines(false)
        setDrawAxisLine(true)
        // Off by default; only types 2 and 3 turn it on.
        isEnabled = false
        setLabelCount(7, true)
        axisLineWidth = axisLabelOffset
        valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                return formatRightPercent(value, axis)
            }
        }
        xOffset = yAxisOffset
    }

    bubbleChartCus.xAxis.run {
        yOffset = xAxisOffset
        setDrawAxisLine(true)
        position = XAxis.XAxisPosition.BOTTOM
        isEnabled = true
        setDrawGridLines(false)
        setGranularityEnabled(true)
        axisLineWidth = axisLabelOffset
        textSize = 10f
        typeface = regularTypeface
        textColor = ColorUtils.getColor(bubbleChartCus.context, R.color.common_text_mid_black)
        setLabelCount(7, true)
        // Shifts the first and last X labels inward so they are not clipped at the chart edges.
        setAvoidFirstLastClipping(true)
        valueFormatter = object : IAxisValueFormatter {
            override fun getFormattedValue(value: Float, axis: AxisBase?): String? {
                return formatXAxisPercent(value, axis)
            }
        }
    }


    // Layouts: 1 is left Y with bottom X, 2 is right Y with bottom X, 3 is right Y with top X, 4
    // is left Y with top X. The X band is red for the left-Y types, the Y band is red for the
    // bottom-X types, and setInverted(true) reaches the Y renderer only when X sits at the bottom.
    // Any other value skips this block.
    when (type) {
        1 -> {
            // 左侧Y轴，X轴在底部
            bubbleChartCus.rendererXAxis = BubbleXAxisRenderer(
                bubbleChartCus.viewPortHandler,
                bubbleChartCus.xAxis,
                bubbleChartCus.getTransformer(YAxis.AxisDependency.LEFT), true
            )
            // Must follow the renderer assignment, because setXAxisGradient casts
            // chart.rendererXAxis to BubbleXAxisRenderer.
            setXAxisGradient(bubbleChartCus, true)

            bubbleChartCus.xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM
            }

            bubbleChartCus.axisLeft.run {
                isEnabled = true
                setDrawAxisLine(true)
            }

            bubbleChartCus.rendererLeftYAxis = LimitLabelRenderer(
                bubbleChartCus.viewPortHandler,
                bubbleChartCus.axisLeft,
                bubbleChartCus.getTransformer(YAxis.AxisDependency.LEFT)
            ).apply {
                setInverted(true)
            }
            // Receives the renderer created just above, which setYAxisGradient casts to
            // LimitLabelRenderer.
            setYAxisGradient(
                bubbleChartCus,
                true,
                bubbleChartCus.rendererLeftYAxis
            )

            bubbleChartCus.axisRight.run {
                setDrawAxisLine(false)
                isEnabled = false
            }
            // restrainViewPort applies the content rectangle at once. setViewPortOffsets also
            // marks the offsets as custom, so the library's automatic offset calculation no longer
            // replaces them. Here the bottom margin also includes smallSpacing.
            bubbleChartCus.viewPortHandler.restrainViewPort(
                sideOffset, 0f, 0f,
                bottomOffset + DensityUtils.smallSpacing()
            )

            bubbleChartCus.setViewPortOffsets(
                sideOffset, 0f, 0f,
                bottomOffset + DensityUtils.smallSpacing()
            )
        }
        2 -> {
            // 右侧Y轴，X轴在底部
            bubbleChartCus.rendererXAxis = BubbleXAxisRenderer(
                bubbleChartCus.viewPortHandler,
                bubbleChartCus.xAxis,
                bubbleChartCus.getTransformer(YAxis.AxisDependency.LEFT), false
            )
            setXAxisGradient(bubbleChartCus, false)

            bubbleChartCus.rendererRightYAxis =
                LimitLabelRenderer(
                    bubbleChartCus.viewPortHandler,
                    bubbleChartCus.axisRight,
                    bubbleChartCus.getTransformer(YAxis.AxisDependency.RIGHT)
                ).apply {
                    setInverted(true)
                }

            bubbleChartCus.xAxis.run {
                position = XAxis.XAxisPosition.BOTTOM
            }

            setYAxisGradient(
                bubbleChartCus,
                true,
                bubbleChartCus.rendererRightYAxis
            )

            bubbleChartCus.axisRight.run {
                isEnabled = true
                setDrawAxisLine(true)
            }
            bubbleChartCus.axisLeft.run {
                isEnabled = false
                setDrawAxisLine(false)
            }
            bubbleChartCus.viewPortHandler.restrainViewPort(
                0f, 0f, sideOffset,
                bottomOffset
            )
            bubbleChartCus.setViewPortOffsets(
                0f, 0f, sideOffset,
                bottomOffset
            )

        }
        3 -> {
            // 右侧Y轴，X轴在顶部
            bubbleChartCus.rendererXAxis = BubbleXAxisRenderer(
                bubbleChartCus.viewPortHandler,
                bubbleChartCus.xAxis,
                bubbleChartCus.getTransformer(YAxis.AxisDependency.RIGHT), false
            )
            setXAxisGradient(bubbleChartCus, false)

            bubbleChartCus.rendererRightYAxis =
                LimitLabelRenderer(
                    bubbleChartCus.viewPortHandler,
                    bubbleChartCus.axisRight,
                    bubbleChartCus.getTransformer(YAxis.AxisDependency.RIGHT)
                ).apply {
                    setInverted(false)
                }

            bubbleChartCus.xAxis.apply {
                position = XAxis.XAxisPosition.TOP
            }
            setYAxisGradient(
                bubbleChartCus,
                false,
                bubbleChartCus.rendererRightYAxis
            )

            bubbleChartCus.axisRight.apply {
                isEnabled = true
                setDrawAxisLine(true)
            }
            bubbleChartCus.axisLeft.apply {
                isEnabled = false
                setDrawAxisLine(false)
            }

            // With the X band on top, the margin sized by bottomOffset moves to the top edge.
            bubbleChartCus.viewPortHandler.restrainViewPort(0f, bottomOffset, sideOffset, 0f)
            bubbleChartCus.setViewPortOffsets(0f, bottomOffset, sideOffset, 0f)
        }

        4 -> {
            // 左侧Y轴，X轴在顶部
            bubbleChartCus.rendererXAxis = BubbleXAxisRenderer(
                bubbleChartCus.viewPortHandler,
                bubbleChartCus.xAxis,
                bubbleChartCus.getTransformer(YAxis.AxisDependency.LEFT), true
            )
            setXAxisGradient(bubbleChartCus, true)
            bubbleChartCus.rendererLeftYAxis =
                LimitLabelRenderer(
                    bubbleChartCus.viewPortHandler,
                    bubbleChartCus.axisLeft,
                    bubbleChartCus.getTransformer(YAxis.AxisDependency.LEFT)
                ).apply {
                    setInverted(false)
                }

            bubbleChartCus.xAxis.apply {
                position = XAxis.XAxisPosition.TOP
            }
            setYAxisGradient(
                bubbleChartCus,
                false,
                bubbleChartCus.rendererLeftYAxis
            )

            bubbleChartCus.axisLeft.apply {
                isEnabled = true
                setDrawAxisLine(true)
            }
            bubbleChartCus.axisRight.apply {
                isEnabled = false
                setDrawAxisLine(false)
            }
            bubbleChartCus.viewPortHandler.restrainViewPort(sideOffset, bottomOffset, 0f, 0f)
            bubbleChartCus.setViewPortOffsets(sideOffset, bottomOffset, 0f, 0f)
        }
    }

    // If the chart already holds data, this recomputes axes and offsets with the renderers and
    // margins set above.
    bubbleChartCus.notifyDataSetChanged()
}

// 左侧
private fun formatLeftPercent(value: Float, axis: AxisBase?): String? {
    // Both Y formatters ignore axis and append a percent sign to the number returned by
    // format2DecimalsNoNegZero.
    return NumberFormatUtils.format2DecimalsNoNegZero(value) + "%"
}

//右侧
private fun formatRightPercent(value: Float, axis: AxisBase?): String? {
    return NumberFormatUtils.format2DecimalsNoNegZero(value) + "%"
}

// X轴
private fun formatXAxisPercent(value: Float, axis: AxisBase?): String? {
    // toInt truncates toward zero, so 12.7 shows as 12% and -12.7 as -12%. With seven forced
    // labels on 0 to 35, the step is about 5.83, so the labels read 0%, 5%, 11% and so on.
    return value.toInt().toString() + "%"
}

/**
 * A null or empty list returns at once and leaves the chart unchanged. With type 1 or 4 the data
 * binds to the left axis; any other type binds it to the right.
 */
fun bindBubbleData(list: List<BubbleInfo>?, bubbleChartCus: BubbleChartCus, type: Int) {
    if (list == null || list.isEmpty()) {
        return
    }
    // Sorting by x fixes the entry order. The i-th entry and the i-th colour both come from the
    // i-th item of sortedList, which BubbleNameFormatter also receives.
    val sortedList = list.sortedWith(Comparator { o1, o2 ->
        compareValues(o1.x, o2.x)
    })

    val values = ArrayList<BubbleEntry>()
    val colors = ArrayList<Int>()

    // A separate copy sorted by score, used only to read the lowest and highest score.
    val scoreSortedList = sortedList.sortedWith(Comparator { o1, o2 ->
        compareValues(o1.score, o2.score)
    })
    val minScore = NumberUtils.toFloat(scoreSortedList.first().score)
    val maxScore = NumberUtils.toFloat(scoreSortedList.last().score)

    // Every bubble gets the same 25dp size; only position and colour differ.
    sortedList.forEach { bubbleInfo ->
        val bubbleEntry = BubbleEntry(
            NumberUtils.toFloat(bubbleInfo.x), NumberUtils.toFloat(bubbleInfo.y),
            DensityUtils.dpToPx(25).toFloat()
        )
        values.add(bubbleEntry)

        val curScore = NumberUtils.toFloat(bubbleInfo.score)
        // The sign picks the hue: red for positive, gray for zero, green for negative. The score's
        // place in the full range picks the alpha. For scores spanning -10 to 30, score 20 gives
        // (20+10)/40 = 0.75, and score 30 gives 1.0, which is clamped to 0.8.
        if (curScore > 0) {
            val alpha =
                computeRatioAlpha(curScore, minScore, maxScore)
            val color = ColorUtils.getColor(bubbleChartCus.context, R.color.color_north_star_map_red_deep)
            colors.add(withAlpha(alpha, color))
        } else if (curScore == 0f) {
            val alpha =
                computeRatioAlpha(curScore, minScore, maxScore)
            val color = ColorUtils.getColor(bubbleChartCus.context, R.color.color_north_star_map_gray)
            colors.add(withAlpha(alpha, color))
        } else {
            val alpha =
                computeRatioAlpha(curScore, minScore, maxScore)
            val color = ColorUtils.getColor(bubbleChartCus.context, R.color.color_north_star_map_green_deep)
            colors.add(withAlpha(alpha, color))
        }
    }

    val bubbleDataSet = BubbleDataSet(values, "DS 1")
    bubbleDataSet.setDrawIcons(false)
    bubbleDataSet.setDrawValues(true)
    bubbleDataSet.colors = colors
    if (type == 1 || type == 4)
        bubbleDataSet.axisDependency = YAxis.AxisDependency.LEFT
    else bubbleDataSet.axisDependency = YAxis.AxisDependency.RIGHT

    val dataSets = ArrayList<BubbleDataSet>()
    dataSets.add(bubbleDataSet)

    val data = BubbleData(dataSets)
    data.setDrawValues(true)
    data.setValueTextSize(10f)
    data.setValueFormatter(BubbleNameFormatter(data, sortedList))
    data.setValueTextColor(Color.WHITE)

    // The range bounds come from the first item only and are multiplied by 100, so 0.35 becomes 35
    // on a percent axis.
    val xMax = NumberUtils.toFloat(sortedList[0].xMax) * 100
    val yMax = NumberUtils.toFloat(sortedList[0].yMax) * 100

    // The minimum x and y of the entries decide the ranges: positive x spans 0 to xMax, negative x
    // spans -xMax to 0, and y works the same way. If either minimum is exactly 0, no branch runs
    // and the axes keep their earlier limits.
    if (data.xMin > 0 && data.yMin > 0) {
        bubbleChartCus.xAxis.axisMinimum = 0f
        bubbleChartCus.xAxis.axisMaximum = xMax
        bubbleChartCus.axisLeft.axisMinimum = 0f
        bubbleChartCus.axisLeft.axisMaximum = yMax
    } else if (data.xMin < 0 && data.yMin > 0) {
        bubbleChartCus.xAxis.axisMinimum = -xMax
        bubbleChartCus.xAxis.axisMaximum = 0f
        bubbleChartCus.axisRight.axisMinimum = 0f
        bubbleChartCus.axisRight.axisMaximum = yMax
    } else if (data.xMin < 0 && data.yMin < 0) {
        bubbleChartCus.xAxis.axisMinimum = -xMax
        bubbleChartCus.xAxis.axisMaximum = 0f
        bubbleChartCus.axisRight.axisMinimum = -yMax
        bubbleChartCus.axisRight.axisMaximum = 0f
    } else if (data.xMin > 0 && data.yMin < 0) {
        bubbleChartCus.xAxis.axisMinimum = 0f
        bubbleChartCus.xAxis.axisMaximum = xMax
        bubbleChartCus.axisLeft.axisMinimum = -yMax
        bubbleChartCus.axisLeft.axisMaximum = 0f
    }

    // Setting data makes the library recalculate the chart; invalidate then schedules a redraw.
    bubbleChartCus.data = data
    bubbleChartCus.invalidate()
}

/**
 * 按分值在最小值与最大值之间的位置计算透明度，限制在0.25到0.8之间
 */
private fun computeRatioAlpha(value: Float, min: Float, max: Float): Float {
    // Equal bounds, as with a one-item list, would divide by zero, so a middle alpha is returned
    // instead.
    if (max == min) {
        return 0.5f
    }
    // Example: value 5 in a 0 to 20 range gives 0.25; value 2 gives 0.1, which is raised to 0.25.
    var result = Math.abs((value - min) / (max - min))
    if (result < 0.25f) result = 0.25f
    if (result > 0.8f) result = 0.8f
    return result
}

/**
 * 设置X轴渐变色
 */
private fun setXAxisGradient(chart: BubbleChartCus, isInflow: Boolean) {
    (chart.rendererXAxis as BubbleXAxisRenderer).gradientColors =
        intArrayOf(
            ColorUtils.getColor(chart.context, if (isInflow) R.color.color_north_star_map_red_shallow else R.color.color_north_star_map_green_deep),
            ColorUtils.getColor(chart.context, if (isInflow) R.color.color_north_star_map_red_deep else R.color.color_north_star_map_green_shallow)
        )
}

/**
 * 设置Y轴渐变色
 */
private fun setYAxisGradient(
    chart: BubbleChartCus,
    isInflow: Boolean,
    renderer: YAxisRenderer
) {
    (renderer as LimitLabelRenderer).setGradientColors(
        intArrayOf(
            ColorUtils.getColor(chart.context, if (isInflow) R.color.color_north_star_map_red_deep else R.color.color_north_star_map_green_shallow),
            ColorUtils.getColor(chart.context, if (isInflow) R.color.color_north_star_map_red_shallow else R.color.color_north_star_map_green_deep)
        )
    )
}
