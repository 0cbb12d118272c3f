package app.chart.label

import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import app.util.DensityUtils
import com.github.mikephil.charting.components.YAxis
import ta.u_2
import va.g_2
import va.i_2
import va.j_2

class LimitLabelRenderer(viewPortHandler: j_2, yAxis: YAxis?, trans: g_2?) :
    u_2(viewPortHandler, yAxis, trans) {

    private val riseText = "股价上涨"
    private val fallText = "股价下跌"

    /**
     * Default top-to-bottom gradient. LinearGradient with null positions spaces the colors evenly.
     */
    private var gradientColors = intArrayOf(0xFF00FF00.toInt(), 0xFFFF0000.toInt())

    private val topOffset = DensityUtils.dp(axisLabelOffset)
    /**
     * Both labels are four characters, so riseText's length also serves for fallText.
     */
    private val textLength = riseText.length

    private val lineOffset = DensityUtils.dp(axisLabelOffset) / 2
    private val textOffset = DensityUtils.dp(5)

    private var inverted: Boolean = false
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
     * This is read on each k() call, because the shader is rebuilt per draw. It needs at least two
     * colors or LinearGradient throws.
     */
    fun setGradientColors(colors: IntArray) {
        this.gradientColors = colors
    }

    fun setInverted(inverted: Boolean) {
        this.inverted = inverted
    }

    override fun k(c: Canvas?) {
        if (h.f() && h.J()) {
            f.color = h.p()
            f.strokeWidth = h.r()
            // Both ends share an x, so the color varies only vertically. CLAMP paints the
            // topOffset overhang with the end color.
            f.shader = LinearGradient(
                a_5.h(),
                a_5.j(),
                a_5.h(),
                a_5.f(),
                gradientColors, null,
                Shader.TileMode.CLAMP
            )
            // The line overshoots by topOffset: above the top end normally, below the bottom end
            // when inverted.
            val top = if (inverted) a_5.j() else (a_5.j() - topOffset)
            val bottom =
                if (inverted) (a_5.f() + topOffset) else a_5.f()

            if (h.n0() == YAxis.AxisDependency.LEFT) {
                c!!.drawLine(
                    a_5.h() - lineOffset,
                    top,
                    a_5.h() - lineOffset,
                    bottom,
                    f
                )
                if (inverted) {
                    drawVerticalText(
                        c, riseText,
                        a_5.h() - lineOffset - textOffset,
                        a_5.j() + DensityUtils.labelMargin(),
                        getTextPaint()
                    )
                } else {
                    // The column starts high enough to end near the bottom. For example, glyph
                    // height 12 with textLength 4 reserves 48 above the margins.
                    drawVerticalText(
                        c, fallText,
                        a_5.h() - lineOffset - textOffset,
                        a_5.f() - DensityUtils.labelMargin() - DensityUtils.labelPadding()
                                - textLength * i_2.b(getTextPaint(), fallText),
                        getTextPaint()
                    )
                }
            } else {
                c!!.drawLine(
                    a_5.i() + lineOffset,
                    top,
                    a_5.i() + lineOffset,
                    bottom,
                    f
                )
                if (inverted) {
                    drawVerticalText(
                        c, riseText,
                        a_5.i() + lineOffset - textOffset,
                        a_5.j() + DensityUtils.labelMargin(),
                        getTextPaint()
                    )
                } else {
                    drawVerticalText(
                        c, fallText,
                        a_5.i() + lineOffset - textOffset,
                        a_5.f() - DensityUtils.labelMargin() - DensityUtils.labelPadding()
                                - 4 * i_2.b(getTextPaint(), fallText),
                        getTextPaint()
                    )
                }
            }
        }
    }

    fun drawVerticalText(c: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        var currentY = y
        for (char in text) {
            val charStr = char.toString()
            // The baseline advances before drawing, so y is the column's top, not its first
            // baseline. Empty text draws nothing.
            currentY += i_2.b(paint, charStr) + DensityUtils.charSpacing()
            c.drawText(charStr, x, currentY, paint)
        }
    }
}
