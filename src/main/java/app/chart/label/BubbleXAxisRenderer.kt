/*
 * Replaces the X axis line with a thick horizontal gradient band and writes a fixed caption on it,
 * chosen by isInflow. renderAxisLine reads the band width and position from the XAxis, while
 * setXAxisGradient replaces gradientColors after construction. Depending on the axis position, the
 * band is drawn at the top, the bottom or both, shifted outside the content edge by half its
 * width. The base renderer draws the tick labels unchanged.
 */
package app.chart.label

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.renderer.XAxisRenderer
import com.github.mikephil.charting.utils.MPPointF
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler
import app.util.DensityUtils

/**
 * 将X轴线绘制为带文字说明的渐变色条
 */
class BubbleXAxisRenderer(
    viewPortHandler: ViewPortHandler,
    xAxis: XAxis?,
    trans: Transformer?,
    private var isInflow: Boolean
) :
    XAxisRenderer(viewPortHandler, xAxis, trans) {

    /**
     * Caption texts; isInflow selects which one is drawn.
     */
    private val outflowLabel = "北向资金净流出"
    private val inflowLabel = "北向资金净流入"

    /**
     * Created on first draw: white filled text with a thin stroke for extra weight.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = Color.WHITE
            strokeWidth = 0.9f
            textSize = DensityUtils.textSizeDefault()
        }
    }

    /**
     * Band colours from left to right.
     */
    var gradientColors = intArrayOf(Color.GREEN, Color.RED)

    /**
     * Half the band width in pixels, matching the 14dp axisLineWidth. Shifting the line centre by
     * this amount puts the band's inner edge on the content edge.
     */
    private val lineOffset = DensityUtils.dpToPx(axisLabelOffset) / 2

    override fun drawLabels(c: Canvas?, pos: Float, anchor: MPPointF?) {
        super.drawLabels(c, pos, anchor)
    }

    /**
     * Returns early if the axis or its line is disabled.
     */
    override fun renderAxisLine(c: Canvas) {
        if (!mXAxis.isDrawAxisLineEnabled || !mXAxis.isEnabled) {
            return
        }

        val xAxisPosition = mXAxis.position

        mAxisLinePaint.color = mXAxis.axisLineColor
        mAxisLinePaint.strokeWidth = mXAxis.axisLineWidth
        mAxisLinePaint.pathEffect = mXAxis.axisLineDashPathEffect
        // The shader is built on each draw from the current content edges, and CLAMP keeps the end
        // colours beyond them. It takes precedence over the axis line colour set above.
        mAxisLinePaint.shader = LinearGradient(
            mViewPortHandler.contentLeft(),
            0F,
            mViewPortHandler.contentRight(),
            0F,
            gradientColors,
            null,
            Shader.TileMode.CLAMP
        )

        val label = if (isInflow) inflowLabel else outflowLabel

        if (xAxisPosition == XAxis.XAxisPosition.TOP ||
            xAxisPosition == XAxis.XAxisPosition.TOP_INSIDE ||
            xAxisPosition == XAxis.XAxisPosition.BOTH_SIDED
        ) {

            // top border
            c.drawLine(
                mViewPortHandler.contentLeft(),
                mViewPortHandler.contentTop() - lineOffset,
                mViewPortHandler.contentRight(),
                mViewPortHandler.contentTop() - lineOffset,
                mAxisLinePaint
            )

            // Inflow text is right-aligned, mediumSpacing in from the right content edge; outflow
            // text starts mediumSpacing in from the left. The baseline sits at contentTop plus 1dp
            // minus half a text height, inside the band.
            c.drawText(
                label,
                if (isInflow) mViewPortHandler.contentRight() - textPaint.measureText(label) - DensityUtils.mediumSpacing()
                else mViewPortHandler.contentLeft() + DensityUtils.mediumSpacing(),
                mViewPortHandler.contentTop() + DensityUtils.dpToPx(1) - Utils.calcTextHeight(textPaint, label) / 2,
                textPaint
            )

        }


        if (xAxisPosition == XAxis.XAxisPosition.BOTTOM ||
            xAxisPosition == XAxis.XAxisPosition.BOTTOM_INSIDE ||
            xAxisPosition == XAxis.XAxisPosition.BOTH_SIDED
        ) {

            // bottom border
            c.drawLine(
                mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom() + lineOffset,
                mViewPortHandler.contentRight(),
                mViewPortHandler.contentBottom() + lineOffset,
                mAxisLinePaint
            )

            // The baseline sits at the band's centre, moved up by smallSpacing and down by half
            // the text height, so the text lies on the band.
            c.drawText(
                label,
                if (isInflow) mViewPortHandler.contentRight() - textPaint.measureText(label) - DensityUtils.mediumSpacing()
                else mViewPortHandler.contentLeft() + DensityUtils.mediumSpacing(),
                mViewPortHandler.contentBottom() + lineOffset - DensityUtils.smallSpacing() + Utils.calcTextHeight(
                    textPaint,
                    label
                ) / 2,
                textPaint
            )
        }
    }
}
