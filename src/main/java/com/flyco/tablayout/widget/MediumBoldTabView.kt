/*
 * Text view that fakes a medium-weight font by stroking the glyph outlines. The stroke width comes
 * from the XML attribute, or 0.9 if the attribute is unset. applyStrokeBold switches the view's
 * own paint between fill-and-stroke at that width and plain fill with no stroke.
 */
package com.flyco.tablayout.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.flyco.tablayout.R

open class MediumBoldTabView : AppCompatTextView {
    @JvmField
    var strokeWidth = 0.9f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTabView, defStyleAttr, 0)
        strokeWidth = a.getFloat(R.styleable.MediumBoldTabView_strokeWidth, strokeWidth)
        a.recycle()
    }

    /**
     * @param mediumBold bold
     */
    fun setMediumBold(mediumBold: Boolean) {
        applyStrokeBold(mediumBold, strokeWidth)
    }

    /**
     * The width is stored even when bold is false, so a later setMediumBold(true) draws with it.
     */
    fun applyStrokeBold(bold: Boolean, strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        if (bold) {
            val tp = paint
            tp.strokeWidth = this.strokeWidth
            tp.style = Paint.Style.FILL_AND_STROKE
        } else {
            val tp = paint
            tp.strokeWidth = 0f
            tp.style = Paint.Style.FILL
        }
    }
}
