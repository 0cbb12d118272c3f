package com.soltetec.newstar.module.quote.quote.quotelist.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.hyphenate.im.R

/**
 * One horizontal bar split into red (rise / buy), gray (flat / base) and green (fall / sell)
 * parts, left to right, with widths in proportion to the values of the [LevelPercent]; a small
 * gap separates the non-empty parts. Nothing is drawn while all values are 0.
 */
class HorizontalPercentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The values of the bar. The rise/flat/fall triple is used for market breadth, the
     * buyPercent/base/sellPercent triple for the buy-sell split; the two triples add up.
     */
    class LevelPercent {
        var rise = 0f
        var fall = 0f
        var flat = 0f
        var buyPercent = 0f
        var sellPercent = 0f
        var base = 0f
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val gapWidth = 2f * resources.displayMetrics.density
    private val redColor = ContextCompat.getColor(context, R.color.common_quote_red)
    private val grayColor = ContextCompat.getColor(context, R.color.common_quote_gray)
    private val greenColor = ContextCompat.getColor(context, R.color.common_quote_green)
    private var levelPercent: LevelPercent? = null

    fun setLevelPercent(percent: LevelPercent?) {
        levelPercent = percent
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val percent = levelPercent ?: return
        val parts = floatArrayOf(
            (percent.rise + percent.buyPercent).coerceAtLeast(0f),
            (percent.flat + percent.base).coerceAtLeast(0f),
            (percent.fall + percent.sellPercent).coerceAtLeast(0f)
        )
        val colors = intArrayOf(redColor, grayColor, greenColor)
        val total = parts.sum()
        if (total <= 0f || width == 0) return
        val gaps = (parts.count { it > 0f } - 1).coerceAtLeast(0)
        val usable = (width - paddingLeft - paddingRight - gaps * gapWidth).coerceAtLeast(0f)
        val top = paddingTop.toFloat()
        val bottom = (height - paddingBottom).toFloat()
        val radius = (bottom - top) / 2f
        var x = paddingLeft.toFloat()
        for (i in parts.indices) {
            if (parts[i] <= 0f) continue
            val w = usable * parts[i] / total
            rect.set(x, top, x + w, bottom)
            paint.color = colors[i]
            canvas.drawRoundRect(rect, radius, radius, paint)
            x += w + gapWidth
        }
    }
}
