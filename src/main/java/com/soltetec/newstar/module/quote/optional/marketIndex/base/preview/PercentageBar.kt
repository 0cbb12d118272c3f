/*
 * Draws a horizontal bar split into consecutive rectangles, each as wide as its value's share of
 * the sum of all values. setValues replaces the list, recomputes totalValue and requests a redraw.
 * onDraw then walks the values from left to right, and each rectangle starts where the previous
 * one ended.
 */
package com.soltetec.newstar.module.quote.optional.marketIndex.base.preview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.soltetec.newstar.R

/**
 * 带比例的View
 */
class PercentageBar: View {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        paint.style = Paint.Style.FILL
    }

    private val values = mutableListOf<Float>()
    private var totalValue = 0f
    /**
     * 从左开始依次取色，如果超出该数组则循环使用，即 4 = 1, 5 = 2
     */
    private val colors = listOf(R.color.common_quote_red,   R.color.common_quote_gray, R.color.common_quote_green)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = RectF()

    fun getValues() = values

    /**
     * The old values and total are cleared first, so repeated calls never add to an earlier sum.
     */
    fun setValues(values: List<Float>) {
        this.values.clear()
        totalValue = 0f
        this.values.addAll(values)
        values.forEach {
            totalValue += it
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var left = 0f
        for (index in 0 until values.size) {
            val value = values[index] / totalValue
            // For values 1, 1 and 2 on a view 200 pixels wide, the slices span 0–50, 50–100 and
            // 100–200.
            bounds.set(left, 0f, left + value * measuredWidth, measuredHeight.toFloat())
            paint.color = resources.getColor(colors[index % colors.size])
            canvas!!.drawRect(bounds, paint)
            left = bounds.right
        }
    }
}
