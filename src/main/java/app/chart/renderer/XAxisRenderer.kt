/*
 * Replaces the chart library's x-axis label drawing with three labels taken from the axis range
 * rather than from the computed label entries.
 */
package app.chart.renderer

import android.graphics.Canvas
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class XAxisRenderer(viewPortHandler: ViewPortHandler, xAxis: XAxis, trans: Transformer) :
    com.github.mikephil.charting.renderer.XAxisRenderer(viewPortHandler, xAxis, trans) {

    // Draws only three labels: at the left edge, the center and the right edge of the content area
    override fun drawLabels(c: Canvas?, fixedPosition: Float, pointF: MPPointF?) {
        val angle = mXAxis.getLabelRotationAngle()
        // The value named max holds the axis minimum and is drawn at the left edge, while min
        // holds the maximum and is drawn at the right; e.g. an axis from 0 to 10 shows labels for
        // 0, 5 and 10.
        val max = mXAxis.getValueFormatter().getFormattedValue(mAxis.getAxisMinimum(), mXAxis)
        val center = mXAxis.getValueFormatter().getFormattedValue((mAxis.getAxisMaximum() + mAxis.getAxisMinimum()) / 2f, mXAxis)
        val min = mXAxis.getValueFormatter().getFormattedValue(mAxis.getAxisMaximum(), mXAxis)
        drawLabel(c, max, mViewPortHandler.contentLeft(), fixedPosition, pointF, angle)
        drawLabel(c, center, (mViewPortHandler.contentLeft() + mViewPortHandler.contentRight()) / 2f, fixedPosition, pointF, angle)
        drawLabel(c, min, mViewPortHandler.contentRight(), fixedPosition, pointF, angle)
    }
}
