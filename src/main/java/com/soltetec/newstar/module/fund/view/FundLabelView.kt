/*
 * Draws one row of rounded labels, left to right. updateLabels stores the strings and paint
 * settings, then asks for a new layout. onMeasure turns each string into a rectangle until the
 * width runs out. onDraw paints each rectangle and the string at the same index. The rectangles
 * are built only during a measure pass, so labels are drawn only after one has run.
 */
package com.soltetec.newstar.module.fund.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.ext.ColorUtils
import ext.dp
import com.hyphenate.im.R

class FundLabelView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : View(
    context,
    attributeSet,
    defStyleAttr
) {

    private val textSize = 12.dp()
    private val cornerRadius = 4.dp()
    private val horizontalPadding = 4.dp()
    private var labelRects: MutableList<RectF> = mutableListOf()
    private var labels: MutableList<String> = mutableListOf()
    private var textPaint: Paint = Paint()
    private var backgroundPaint: Paint = Paint()

    private var textColor = ColorUtils.getColorCompat(context, R.color.common_brand_blue)
    private var backgroundColor = ColorUtils.getColorCompat(context, R.color.color_CCE2EAFD)

    init {
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = textSize.toFloat()
        textPaint.color = textColor

        backgroundPaint.isAntiAlias = true
        backgroundPaint.strokeWidth = 1.5.dp().toFloat()
        backgroundPaint.color = backgroundColor
    }

    /**
     * Both color arguments default to the colors read at construction, not to the last ones
     * passed, so a call that leaves them out restores those colors. An empty list returns early
     * and keeps the previous labels, style and colors.
     */
    fun updateLabels(
        list: List<String>,
        isFill: Boolean,
        textColor: Int = this.textColor,
        backgroundColor: Int = this.backgroundColor
    ) {
        if (list.isNotEmpty()) {
            backgroundPaint.style = if (isFill) Paint.Style.FILL else Paint.Style.STROKE
            textPaint.color = textColor
            backgroundPaint.color = backgroundColor
            labels.clear()
            labels.addAll(list)
            requestLayout()
        }
    }

    override fun onDraw(canvas: Canvas?) {
        // Labels that did not fit get no rectangle, so this size check keeps labels[index] in
        // range while only the measured labels are drawn.
        if (labelRects.isNotEmpty() && labels.size >= labelRects.size) {
            var index = 0
            labelRects.forEach {
                canvas?.drawRoundRect(
                    it, cornerRadius.toFloat(), cornerRadius.toFloat(), backgroundPaint
                )
                // The baseline sits cornerRadius * 3 / 2 above the rectangle's bottom; that value
                // is worked out in integer math before it is converted to float.
                canvas?.drawText(
                    labels[index],
                    it.left + horizontalPadding,
                    it.bottom - (cornerRadius * 3 / 2).toFloat(),
                    textPaint
                )
                index++
            }
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        labelRects.clear()
        var start: Float = 1F
        if (labels.isNotEmpty()) {
            labels.forEach {
                val bounds = Rect()
                textPaint.getTextBounds(it, 0, it.length, bounds)
                // Each slot is the text width plus padding on both sides plus a trailing gap of
                // textSize. The rectangle ends at start - textSize, so the gap stays empty. With
                // text 30 wide, padding 4 and textSize 12, start goes from 1 to 51 and the
                // rectangle spans 1 to 39.
                val labelWidth = (bounds.width() + textSize + horizontalPadding * 2).toFloat()
                start += labelWidth
                if (start <= widthSize) {
                    labelRects.add(
                        RectF(
                            start - labelWidth,
                            1F,
                            start - textSize,
                            heightSize - 1F
                        )
                    )
                } else {
                    // This return leaves onMeasure itself, so the first label that overflows and
                    // every label after it get no rectangle.
                    return
                }
            }
        }
    }

}
