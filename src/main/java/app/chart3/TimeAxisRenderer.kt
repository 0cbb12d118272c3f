/*
 * Draws a chart's x-axis labels as formatted times taken from timestamps, not from the axis
 * values. drawLabels converts each entry position to pixels through the left-axis transformer and
 * pairs it with a time from sampleTimestamps. It moves the first and last labels inward and
 * offsets the rest. timestamps must be set before drawing, and limit is used only through the
 * width of its two-decimal text.
 */
package app.chart3

import android.graphics.Canvas
import app.util2.formatFixed
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.soltetec.newstar.support.utils.TimeFormatter
import com.github.mikephil.charting.utils.Utils

/** 自定义时间轴渲染器 */
class TimeAxisRenderer(
    chart: BarLineChartBase<*>,
    var limit: Double?,
) : XAxisRenderer(
    chart.viewPortHandler,
    chart.getXAxis(),
    chart.getTransformer(YAxis.AxisDependency.LEFT),
) {
    /**
     * When timestamps is empty, sampleTimestamps returns an empty list and drawLabels skips every
     * label.
     */
    var timestamps: List<Long> = ArrayList()

    /** 绘制X轴时间标签 */
    override fun drawLabels(
        c: Canvas?,
        pos: Float,
        p: MPPointF?,
    ) {
        val offset = mXAxis.getLabelRotationAngle()
        val text = mXAxis
        val inverted = text.isCenterAxisLabelsEnabled()
        // positions holds x/y pairs for valuesToPixels, so it is twice text.mEntryCount long. Only
        // even slots are filled and odd slots stay 0. Both loops step by 2 and use i / 2 as the
        // label index.
        val labelCount = text.mEntryCount * 2
        val positions = FloatArray(labelCount)
        var i = 0
        while (i < labelCount) {
            if (inverted) {
                positions[i] = text.mCenteredEntries[i / 2]
            } else {
                positions[i] = text.mEntries[i / 2]
            }
            i++
            i++
        }
        transformer.pointValuesToPixel(positions)
        // Label i uses the i-th sampled time. With three axis entries and five timestamps the
        // labels show timestamps 0, 2 and 4.
        val cConvert = sampleTimestamps(text.mEntryCount)
        var offsetCount = 0
        while (offsetCount < labelCount) {
            var dimen = positions[offsetCount]
            // A label is drawn only if its pixel x lies inside the viewport and a sampled time
            // exists for its index. Entries past the third therefore get no label.
            if (mViewPortHandler.isInBoundsX(dimen) && cConvert.size - 1 >= offsetCount / 2) {
                val label = TimeFormatter.formatTime(cConvert[offsetCount / 2])
                if (mXAxis
                        .isAvoidFirstLastClippingEnabled()
                ) {
                    if (offsetCount / 2 == text.mEntryCount - 1 && text.mEntryCount > 1) {
                        val width = Utils.calcTextWidth(paintAxisLabels, label)
                        // eventually shift label to fit inside max viewport
                        if (width > mViewPortHandler.offsetRight() * 2f && dimen + width > mViewPortHandler.getChartWidth()) {
                            dimen -= width / 2f
                        }
                    } else if (offsetCount == 0) {
                        val labelWidth = Utils.calcTextWidth(paintAxisLabels, label)
                        // The first label moves right by half its width so that it starts inside
                        // the chart.
                        dimen += labelWidth / 2f
                    }
                }
                // The last sampled label is pulled left by the width of limit formatted with two
                // decimals, not by its own width. Every other label is drawn 8dp to the right of
                // its point.
                if (cConvert.size - 1 == offsetCount / 2) {
                    val labelWidth = Utils.calcTextWidth(paintAxisLabels, limit.formatFixed(2))
                    drawLabel(c, label, dimen - labelWidth, pos, p, offset)
                } else {
                    drawLabel(
                        c,
                        label,
                        dimen + Utils.convertDpToPixel(8f),
                        pos,
                        p,
                        offset,
                    )
                }
            }
            offsetCount++
            offsetCount++
        }
    }

    /** 取首尾两个时间点，标签数不为2时再取中间一个 */
    fun sampleTimestamps(count: Int): List<Long> {
        // Returns at most three values, each index added once. Five timestamps with count 3 give
        // indices 0, 2 and 4. Two timestamps give both values, and a single timestamp gives one.
        val list = mutableListOf<Long>()
        timestamps.forEachIndexed { index, value ->
            if (count == 2) {
                if (index == 0 || index == timestamps.size - 1) {
                    list.add(value)
                }
            } else {
                if (index == 0 || index == timestamps.size / 2 || index == timestamps.size - 1) {
                    list.add(value)
                }
            }
        }
        return list
    }
}
