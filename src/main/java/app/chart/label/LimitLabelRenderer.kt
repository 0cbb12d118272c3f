/*
 * Replaces the chart's y-axis line with a vertical gradient bar drawn just outside the content
 * area, and writes a four-character caption down it, one character per row. renderAxisLine picks
 * the side from the axis dependency and stretches the line past one content edge by topOffset. It
 * places the rise caption at the top when inverted and the fall caption at the bottom otherwise.
 * setGradientColors and setInverted only store state, and both take effect on the next draw.
 */
package app.chart.label

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.util.DensityUtils
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class LimitLabelRenderer(viewPortHandler: ViewPortHandler, yAxis: YAxis?, trans: Transformer?) :
    YAxisRenderer(viewPortHandler, yAxis, trans) {

    private val riseText = "股价上涨"
    private val fallText = "股价下跌"

    /**
     * The default gradient runs from opaque green at contentTop to opaque red at contentBottom.
     */
    private var gradientColors = intArrayOf(0xFF00FF00.toInt(), 0xFFFF0000.toInt())

    /**
     * How far the line extends past the content edge at the end opposite the caption.
     */
    private val topOffset = DensityUtils.dp(axisLabelOffset)
    private val textLength = riseText.length

    /**
     * The line sits this far outside the content edge, and textOffset then shifts the caption
     * column left of the line.
     */
    private val lineOffset = DensityUtils.dp(axisLabelOffset) / 2
    private val textOffset = DensityUtils.dp(5)

    private var inverted: Boolean = false
    /**
     * Built on the first getTextPaint call; the thin stroke over the fill thickens the white
     * glyphs.
     */
    private val textPaint = lazy {
        TextPaint().apply {
            style = Paint.Style.FILL_AND_STROKE
            color = 0xFFFFFFFF.toInt()
            strokeWidth = 0.9f
            textSize = DensityUtils.textSize()
        }
    }

    fun getTextPaint(): TextPaint {
        return textPaint.value
    }

    /**
     * This is read on each renderAxisLine() call, because the shader is rebuilt per draw. It needs
     * at least two colors or LinearGradient throws.
     */
    fun setGradientColors(colors: IntArray) {
        this.gradientColors = colors
    }

    fun setInverted(inverted: Boolean) {
        this.inverted = inverted
    }

    override fun renderAxisLine(c: Canvas?) {
        if (mYAxis.isEnabled && mYAxis.isDrawAxisLineEnabled) {
            mAxisLinePaint.color = mYAxis.axisLineColor
            mAxisLinePaint.strokeWidth = mYAxis.axisLineWidth
            // While a shader is set, the paint's RGB color is ignored, and CLAMP gives any part of
            // the line beyond the content edges the end colors.
            mAxisLinePaint.shader = LinearGradient(
                mViewPortHandler.contentLeft(),
                mViewPortHandler.contentTop(),
                mViewPortHandler.contentLeft(),
                mViewPortHandler.contentBottom(),
                gradientColors, null,
                Shader.TileMode.CLAMP
            )
            // When inverted, the line extends downward past contentBottom; otherwise it extends
            // upward past contentTop.
            val top = if (inverted) mViewPortHandler.contentTop() else (mViewPortHandler.contentTop() - topOffset)
            val bottom =
                if (inverted) (mViewPortHandler.contentBottom() + topOffset) else mViewPortHandler.contentBottom()

            if (mYAxis.axisDependency == YAxis.AxisDependency.LEFT) {
                c!!.drawLine(
                    mViewPortHandler.contentLeft() - lineOffset,
                    top,
                    mViewPortHandler.contentLeft() - lineOffset,
                    bottom,
                    mAxisLinePaint
                )
                if (inverted) {
                    drawVerticalText(
                        c, riseText,
                        mViewPortHandler.contentLeft() - lineOffset - textOffset,
                        mViewPortHandler.contentTop() + DensityUtils.labelMargin(),
                        getTextPaint()
                    )
                } else {
                    // The column starts four text heights above the bottom, less margin and
                    // padding, so the fall caption ends near the bottom edge; the per-character
                    // spacing added in drawVerticalText is not part of this offset.
                    drawVerticalText(
                        c, fallText,
                        mViewPortHandler.contentLeft() - lineOffset - textOffset,
                        mViewPortHandler.contentBottom() - DensityUtils.labelMargin() - DensityUtils.labelPadding()
                                - textLength * Utils.calcTextHeight(getTextPaint(), fallText),
                        getTextPaint()
                    )
                }
            } else {
                c!!.drawLine(
                    mViewPortHandler.contentRight() + lineOffset,
                    top,
                    mViewPortHandler.contentRight() + lineOffset,
                    bottom,
                    mAxisLinePaint
                )
                if (inverted) {
                    drawVerticalText(
                        c, riseText,
                        mViewPortHandler.contentRight() + lineOffset - textOffset,
                        mViewPortHandler.contentTop() + DensityUtils.labelMargin(),
                        getTextPaint()
                    )
                } else {
                    drawVerticalText(
                        c, fallText,
                        mViewPortHandler.contentRight() + lineOffset - textOffset,
                        mViewPortHandler.contentBottom() - DensityUtils.labelMargin() - DensityUtils.labelPadding()
                                - 4 * Utils.calcTextHeight(getTextPaint(), fallText),
                        getTextPaint()
                    )
                }
            }
        }
    }

    /**
     * Draws text top to bottom, one character per row: y is the top of the column, and each
     * baseline sits one character height plus charSpacing below the previous one. Example: with
     * height 10, spacing 2 and y 0, the four baselines land at 12, 24, 36 and 48.
     */
    fun drawVerticalText(c: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        var currentY = y
        for (char in text) {
            val charStr = char.toString()
            currentY += Utils.calcTextHeight(paint, charStr) + DensityUtils.charSpacing()
            c.drawText(charStr, x, currentY, paint)
        }
    }
}
