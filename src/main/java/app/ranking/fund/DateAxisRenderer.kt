/*
 * Draws the x-axis labels of an MPAndroidChart bar or line chart as formatted dates taken from a
 * small sample of timestamps, not from the axis values. drawLabels turns the axis entry positions
 * into pixels and pairs each entry index with the sampled timestamp at the same index. It formats
 * that timestamp with pattern and, when first/last clipping avoidance is on, shifts the first,
 * last or middle label before drawing. timestamps must be filled before a draw, or no labels
 * appear.
 */
package app.ranking.fund

import android.graphics.Canvas
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.components.YAxis
import app.chart3.NumberFormatter
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Utils

class DateAxisRenderer(
    chart: BarLineChartBase<*>,
    private val pattern: String = "yyyy-MM-dd",
    private val isCenter: Boolean = false
) :
    XAxisRenderer(chart.viewPortHandler, chart.xAxis, chart.getTransformer(YAxis.AxisDependency.LEFT)) {
    /**
     * Source list for sampling. An entry gets a label only if the sample holds a timestamp at its
     * index.
     */
    var timestamps: MutableList<Long> = arrayListOf()

    override fun drawLabels(c: Canvas?, position: Float, anchor: MPPointF?) {
        val pointF = mXAxis.getLabelRotationAngle()
        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled()

        // pos holds x,y pairs, so it is twice the entry count long. Only the even (x) slots are
        // filled and the y slots stay 0.
        val n = mXAxis.mEntryCount * 2

        val pos = FloatArray(n)
        var i = 0
        while (i < n) {
            // only fill x values
            if (centeringEnabled) pos[i] = mXAxis.mCenteredEntries[i / 2]
            else pos[i] = mXAxis.mEntries[i / 2]
            i += 2
        }
        // Converts the pairs in place from chart values to screen pixels.
        transformer.pointValuesToPixel(pos)

        // Sample index posIndex / 2 lines up with the axis entry index. Entries past the sample's
        // size are skipped by the size check below.
        val sampleTimestamps = sampleTimestamps(mXAxis.mEntryCount)
        var posIndex = 0
        while (posIndex < n) {
            var x = pos[posIndex]

            if (mViewPortHandler.isInBoundsX(x)) {
                if (sampleTimestamps.size-1 >= posIndex / 2) {
                    val xLabel = NumberFormatter.formatTimestamp(sampleTimestamps[posIndex / 2], pattern = pattern)
                    if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                        val index = mXAxis.mEntryCount
                        // e.g. mEntryCount = 3 gives middle index 1, and 4 also gives 1.
                        val middleIndex = (index - 1) / 2
                        // A last label that would pass contentRight() is pulled back to
                        // contentRight() minus half its width. With a single label, the
                        // first-label branch applies instead.
                        if (posIndex / 2 == mXAxis.mEntryCount - 1 && index > 1) {
                            val width = Utils.calcTextWidth(paintAxisLabels, xLabel)
                            if ((x + width) > mViewPortHandler.contentRight()) x = mViewPortHandler.contentRight() - width / 2
                        } else if (posIndex == 0) { // avoid clipping of the first
                            val width = Utils.calcTextWidth(paintAxisLabels, xLabel)
                            // The first label moves right by half its width.
                            x += width / 2f
                        } else if (isCenter && posIndex / 2 == middleIndex) {
                            val width = Utils.calcTextWidth(paintAxisLabels, xLabel)
                            // With isCenter, the middle label moves left by a third of its width.
                            x -= width / 3f
                        }
                    }
                    // x may have been adjusted above, and the label is drawn with the axis's
                    // rotation angle.
                    drawLabel(c, xLabel, x, position, anchor, pointF)
                }
            }
            posIndex += 2
        }
    }

    /**
     * Picks the first and last timestamps when count is 2, or else the first, the one at size / 2
     * - 1 and the last. With 10 timestamps and count 3 this gives indices 0, 4 and 9. With 2
     * timestamps, size / 2 - 1 is 0, so only two values come back. An empty list gives an empty
     * sample.
     */
    fun sampleTimestamps(count: Int): MutableList<Long> {
        val sampleTimestamps = arrayListOf<Long>()
        for (i in 0 until timestamps.size) {
            if (count == 2) {
                if (i == 0 || i == timestamps.size - 1) {
                    timestamps[i]?.let { sampleTimestamps.add(it) }

                }
            } else {
                if (i == 0 || i == timestamps.size / 2 - 1 || i == timestamps.size - 1) {
                    timestamps[i]?.let { sampleTimestamps.add(it) }
                }
            }
        }
        return sampleTimestamps
    }
}
