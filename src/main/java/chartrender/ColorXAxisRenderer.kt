/*
 * Draws the X axis labels the same way the library's own label pass does, but sets the label
 * paint's color for each entry before drawing it. All label positions are collected, turned into
 * pixels in one call, and then each label inside the horizontal bounds is formatted, nudged off
 * the chart edges when clipping avoidance is on, colored and drawn.
 */
package chartrender

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

/**
 * X axis renderer that draws the n-th label in the n-th color of labelColors; labels past the end
 * of the list keep the axis text color.
 */
class ColorXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis,
    transformer: Transformer,
    private val labelColors: List<Int>
) : XAxisRenderer(viewPortHandler, xAxis, transformer) {

    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        val angle = mXAxis.labelRotationAngle
        val centering = mXAxis.isCenterAxisLabelsEnabled
        // Holds x,y pairs, but only the x slots are filled, because the pass needs only the pixel
        // x.
        val positions = FloatArray(mXAxis.mEntryCount * 2)
        var i = 0
        while (i < positions.size) {
            positions[i] = if (centering) mXAxis.mCenteredEntries[i / 2] else mXAxis.mEntries[i / 2]
            i += 2
        }
        mTrans.pointValuesToPixel(positions)
        val axisColor = mXAxis.textColor
        i = 0
        while (i < positions.size) {
            var x = positions[i]
            if (mViewPortHandler.isInBoundsX(x)) {
                val label = mXAxis.valueFormatter.getFormattedValue(mXAxis.mEntries[i / 2], mXAxis)
                if (mXAxis.isAvoidFirstLastClippingEnabled) {
                    if (i / 2 == mXAxis.mEntryCount - 1 && mXAxis.mEntryCount > 1) {
                        val width = Utils.calcTextWidth(mAxisLabelPaint, label)
                        // The last label moves left by half its width only when it is wider than
                        // twice the right offset and would also run past the chart width.
                        if (width > mViewPortHandler.offsetRight() * 2 && x + width > mViewPortHandler.chartWidth) {
                            x -= width / 2f
                        }
                    } else if (i == 0) {
                        x += Utils.calcTextWidth(mAxisLabelPaint, label) / 2f
                    }
                }
                // The color index is the entry index, not the count of labels drawn. With three
                // colors, entries 0 to 2 take them even if entry 0 lies off screen, and entries 3
                // and up take the axis color.
                mAxisLabelPaint.color = labelColors.getOrNull(i / 2) ?: axisColor
                drawLabel(c, label, x, pos, anchor, angle)
            }
            i += 2
        }
        // Restores the shared paint so that later text drawn with it is not left in the last
        // label's color.
        mAxisLabelPaint.color = axisColor
    }
}
