/*
 * Draws x-axis labels from a stored list of date strings instead of the axis's own formatted
 * values. drawLabels hands off to drawDateLabels, which builds x positions, converts them to
 * pixels and passes them with the dates to drawLabelList. setXAxisDates must be called before
 * drawing; until then, or with an empty list, no labels are drawn.
 */
package app.chart4

import android.graphics.Canvas
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import com.github.mikephil.charting.components.XAxis

/**X轴日期标签渲染器*/
class XAxisLabelRenderer(viewHandler: ViewPortHandler?, xAxis: XAxis?, trans: Transformer?)
    : XAxisRenderer(viewHandler, xAxis, trans) {

    private var xAxisDates: List<String>? = null

    @Suppress("SameParameterValue")
    private fun drawDateLabels(canvas: Canvas, pos: Float, anchor: MPPointF) {

        val labelRotationAngleDegrees = mXAxis.labelRotationAngle
        val centeringEnabled = mXAxis.isCenterAxisLabelsEnabled

        // Interleaved x,y pairs, one pair per axis entry; only even indices are set, so every y
        // slot stays 0.
        val positions = FloatArray(mXAxis.mEntryCount * 2)

        var i = 0
        while (i < positions.size) {
            //未居中时使用固定刻度位置
            if (centeringEnabled) positions[i] = mXAxis.mEntries[i / 2]
            else when (i) {
                // Without centering, only the first three entries get fixed x values 0, 121 and
                // 240; any further entries stay at 0.
                0 -> positions[i] = 0f
                2 -> positions[i] = 121f
                4 -> positions[i] = 240f
            }
            i += 2
        }
        // Converts the x values in place from chart values to pixel coordinates.
        transformer.pointValuesToPixel(positions)
        val dates = xAxisDates
        if (dates.isNullOrEmpty()) return
        drawLabelList(canvas, dates, positions, pos, anchor, labelRotationAngleDegrees)
    }


    override fun drawLabels(canvas: Canvas, pos: Float, anchor: MPPointF) {
        drawDateLabels(canvas, pos, anchor = anchor)
    }

    fun drawLabelList(canvas: Canvas, labels: List<String>, labelPositions: FloatArray, pos: Float,
                      anchor: MPPointF, labelRotationAngleDegrees: Float) {

        var i = 0
        while (i < labelPositions.size) {
            val x = labelPositions[i]

            // A pair outside the content's horizontal bounds is skipped but still uses up its
            // date, since labelIndex comes from i.
            if (!mViewPortHandler.isInBoundsX(x)) {
                i += 2; continue
            }
            val labelIndex = i / 2
            // Stops once the dates run out; for example, 5 entries with 3 dates draw at most 3
            // labels.
            if (labelIndex >= labels.size) return
            val label = labels[labelIndex]

            val result = if (mXAxis.isAvoidFirstLastClippingEnabled) {
                // The last label moves left by half its width only when it is wider than twice the
                // right offset and would pass contentRight.
                if (labelIndex == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                    val width = Utils.calcTextWidth(paintAxisLabels, label)
                    if (width > mViewPortHandler.offsetRight() * 2f && x + width > mViewPortHandler.contentRight()) {
                        x - width / 2f
                    } else x
                } else if (i == 0) {
                    (Utils.calcTextWidth(paintAxisLabels, label) / 2f).let { halfWidth -> if (x - halfWidth < mViewPortHandler.contentLeft()) x + halfWidth else x }
                } else if (i == labelPositions.size - 2) {
                    (Utils.calcTextWidth(paintAxisLabels, label) / 2f).let { halfWidth -> if (x + halfWidth > mViewPortHandler.chartWidth) x - halfWidth else x }
                } else x
            } else x

            drawLabel(canvas, label, result, pos, anchor, labelRotationAngleDegrees)
            i += 2
        }
    }


    /**
     * Keeps the list by reference; dates match axis entries by index, so the first date goes to
     * the first entry.
     */
    fun setXAxisDates(xAxisGrowingDate: List<String>) {
        this.xAxisDates = xAxisGrowingDate
    }
}
