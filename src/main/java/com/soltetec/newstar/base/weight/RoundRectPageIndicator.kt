/*
 * Page indicator that draws one rounded bar per adapter item in white, using the sizes and paints
 * from CustomLinePageIndicator. The selected bar is opaque and five thirds of dotSize long. The
 * other bars use alpha 102 and are dotSize long.
 */
package com.soltetec.newstar.base.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.util.AttributeSet
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.support.widget.CustomLinePageIndicator

class RoundRectPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.vpiLinePageIndicatorStyle
) : CustomLinePageIndicator(context, attrs, defStyle) {
    /**
     * One rectangle is reused for every bar, so drawing does not allocate a new one on each pass.
     */
    private val mRect by lazy {
        RectF()
    }

    init {
        selectedPaint.apply {
            color = Color.WHITE
            alpha = 255
        }
        selectedPaint.apply {
            color = Color.WHITE
            alpha = 255
        }
        unselectedPaint.apply {
            color = Color.WHITE
            alpha = 102
        }
    }

    override fun onDraw(canvas: Canvas) {
        val viewPager = this.viewPager ?: return
        // An attached pager must have an adapter, or the !! throws.
        val count = viewPager.adapter!!.count
        if (count == 0) return
        // A stale position past the end is clamped to the last item, and this pass draws nothing.
        if (currentPosition >= count) {
            setCurrentItem(count - 1)
            return
        }

        // Example: dotSize 10 and dotSpacing 5 give a step of 15, and for three items an
        // indicatorWidth of 40, which is used only for centring.
        val lineWidthAndGap = dotSize + dotSpacing

        // Width of everything
        val indicatorWidth = count * lineWidthAndGap - dotSpacing
        val bottomPadding = paddingTop
        var leftX = paddingLeft.toFloat()
        val paddingRight = paddingRight.toFloat()

        if (centered) {
            leftX += (width - leftX - paddingRight) / 2f - indicatorWidth / 2f
        }

        for (i in 0 until count) {
            val dotStart: Float
            val dotLength: Float
            if (currentPosition == i) {
                dotStart = i * lineWidthAndGap + leftX
                dotLength = dotSize * 5 / 3
            } else if (currentPosition > i) {
                dotStart = i * lineWidthAndGap + leftX
                dotLength = dotSize
            } else {
                // Bars after the selected one shift right by a full dotSize. With the numbers
                // above and item 1 selected, item 1 spans leftX + 15 to about leftX + 31.7, and
                // item 2 starts at leftX + 40.
                dotLength = dotSize
                dotStart = i * lineWidthAndGap + leftX + dotLength
            }
            val dotEnd = dotLength + dotStart
            // Sets left, top, right and bottom so that each bar is lineHeight tall and centred
            // vertically.
            mRect[dotStart, (height - lineHeight) / 2f, dotEnd] = (lineHeight + height) / 2f
            canvas.drawRoundRect(
                mRect, lineHeight / 2f, lineHeight / 2f, if (i == currentPosition) selectedPaint else unselectedPaint
            )
        }
    }
}
