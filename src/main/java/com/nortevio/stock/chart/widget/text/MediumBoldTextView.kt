/*
 * Text view that thickens glyphs by drawing them with fill plus stroke, and can cut text to a
 * maximum length followed by an ellipsis. The three-argument constructor reads both settings from
 * XML attributes, setStrokeWidth changes the stroke afterwards, and the setText override applies
 * the cut.
 */
package com.nortevio.stock.chart.widget.text

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.stock.chart.R

open class MediumBoldTextView: AppCompatTextView {
    var mMaxLendth: Int = 0
    var mStrokeWidth = 0.9f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        val array = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyleAttr, 0)
        mMaxLendth = array.getInt(R.styleable.MediumBoldTextView_mediumMaxLength, 0)
        // The superclass constructor set the XML text while the limit was still 0, so setting it
        // again lets the override truncate it.
        if (mMaxLendth != 0) setText(text)
        mStrokeWidth = array.getFloat(R.styleable.MediumBoldTextView_strokeWidth, 0.9f)
        val paint = paint
        paint.strokeWidth = mStrokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        array.recycle()
    }

    fun setStrokeWidth(strokeWidth: Float) {
        val paint = paint
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.FILL_AND_STROKE
        invalidate()
    }

    override fun setText(sequence: CharSequence?, bufferType: TextView.BufferType?) {
        // With a limit of 4, "ABCDEFG" becomes "ABCD..."; shorter text or a zero limit passes
        // through unchanged.
        if (mMaxLendth != 0 && sequence != null && sequence.isNotEmpty() && sequence.length > mMaxLendth) {
            super.setText(SpannableStringBuilder(sequence.subSequence(0, mMaxLendth)).append("..."), bufferType)
            return
        }
        super.setText(sequence, bufferType)
    }
}
