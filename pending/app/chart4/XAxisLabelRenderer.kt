package app.chart4

import android.graphics.Canvas
import app.chart.base.AxisRenderer
import app.chart.core.AnchorPoint
import app.chart.core.AxisTransformer
import app.chart.core.ChartUtils
import app.chart.core.ViewPortHandler
import com.github.mikephil.charting.components.XAxis

/**X轴日期标签渲染器*/
class XAxisLabelRenderer(viewHandler: ViewPortHandler?, xAxis: XAxis?, trans: AxisTransformer?)
    : AxisRenderer(viewHandler, xAxis, trans) {

    /**
     * Indexed by label position: the n-th date goes to the n-th x value.
     */
    private var xAxisDates: List<String>? = null

    @Suppress("SameParameterValue")
    private fun drawLabels(canvas: Canvas, pos: Float, anchor: AnchorPoint) {

        val labelRotationAngleDegrees = xAxis.labelRotationAngle
        val centeringEnabled = xAxis.isCenterAxisLabelsEnabled

        // Holds x,y pairs; only x is filled, y stays 0.
        val positions = FloatArray(xAxis.entryCount * 2)

        var i = 0
        while (i < positions.size) {
            //未居中时使用固定刻度位置
            if (centeringEnabled) positions[i] = xAxis.entries[i / 2]
            else when (i) {
                0 -> positions[i] = 0f
                2 -> positions[i] = 121f
                4 -> positions[i] = 240f
            }
            i += 2
        }
        // Converts the values to pixels in place.
        transformer.pointValuesToPixel(positions)
        val dates = xAxisDates
        // Positions are computed but nothing is drawn until dates are set.
        if (dates.isNullOrEmpty()) return
        drawLabelList(canvas, dates, positions, pos, anchor, labelRotationAngleDegrees)
    }


    override fun renderLabels(canvas: Canvas, pos: Float, anchor: AnchorPoint) {
        drawLabels(canvas, pos, anchor = anchor)
    }

    fun drawLabelList(canvas: Canvas, labels: List<String>, labelPositions: FloatArray, pos: Float,
                      anchor: AnchorPoint, labelRotationAngleDegrees: Float) {

        var i = 0
        while (i < labelPositions.size) {
            val x = labelPositions[i]

            // A skipped label still uses up its date index.
            if (!viewPortHandler.isInBoundsX(x)) {
                i += 2; continue
            }
            val labelIndex = i / 2
            // Stops once positions outnumber dates.
            if (labelIndex >= labels.size) return
            val label = labels[labelIndex]

            // With clipping avoidance the first label moves right by half its width if it would
            // cross contentLeft, e.g. x 10, width 40, left 15 is drawn at 30; the last label moves
            // left by half when it would pass viewRight.
            val result = if (xAxis.isAvoidFirstLastClippingEnabled) {
                if (i == xAxis.entryCount - 1 && xAxis.entryCount > 1) {
                    val width = ChartUtils.measureLabel(labelPaint, label)
                    if (width > viewPortHandler.minLabelGap() * 2f && x + width > viewPortHandler.contentRight()) {
                        x - width / 2f
                    } else x
                } else if (i == 0) {
                    (ChartUtils.measureLabel(labelPaint, label) / 2f).let { halfWidth -> if (x - halfWidth < viewPortHandler.contentLeft()) x + halfWidth else x }
                } else if (i == labelPositions.size - 2) {
                    (ChartUtils.measureLabel(labelPaint, label) / 2f).let { halfWidth -> if (x + halfWidth > viewPortHandler.viewRight()) x - halfWidth else x }
                } else x
            } else x

            drawLabel(canvas, label, result, pos, anchor, labelRotationAngleDegrees)
            i += 2
        }
    }


    fun setXAxisDates(xAxisGrowingDate: List<String>) {
        // Keeps the list by reference; the next render uses it.
        this.xAxisDates = xAxisGrowingDate
    }
}
