/*
 * Replaces the axis's usual per-entry labels with exactly three labels: the formatted axis minimum
 * at the left content edge, the formatted midpoint in the horizontal centre, and the formatted
 * maximum at the right edge. All three share one vertical position and one rotation angle.
 */
package chart2

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class DateXAxisRenderer(
        viewPortHandler: ViewPortHandler,
        xAxis: XAxis,
        trans : Transformer
) : XAxisRenderer(viewPortHandler, xAxis, trans) {
    override fun drawLabels(canvas: Canvas?, fixedPosition: Float, anchor: MPPointF?) {
        val labelRotationAngleDegrees: Float = mXAxis.getLabelRotationAngle()
        val labelEnd = mXAxis.getValueFormatter().getFormattedValue(mAxis.getAxisMinimum(), mXAxis)
        // The midpoint is the mean of the axis bounds, so with a minimum of 0 and a maximum of 100
        // the formatter receives 50.
        val labelMiddle = mXAxis.getValueFormatter().getFormattedValue(((mAxis.getAxisMaximum() + mAxis.getAxisMinimum()) / 2), mXAxis)
        val labelStart = mXAxis.getValueFormatter().getFormattedValue(mAxis.getAxisMaximum(), mXAxis)

        drawLabel(canvas, labelEnd, mViewPortHandler.contentLeft(), fixedPosition, anchor,
                labelRotationAngleDegrees)

        drawLabel(canvas, labelMiddle, (mViewPortHandler.contentLeft() + mViewPortHandler.contentRight()) / 2, fixedPosition, anchor,
                labelRotationAngleDegrees)

        drawLabel(canvas, labelStart, mViewPortHandler.contentRight(), fixedPosition, anchor,
                labelRotationAngleDegrees)
    }
}
