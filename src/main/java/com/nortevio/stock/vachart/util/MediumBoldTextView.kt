/*
 * Text view that draws its glyphs with both fill and stroke so they look bolder. It can also cut
 * long text to a maximum length and append an ellipsis. Both settings come from XML attributes,
 * and the stroke can be changed later in code.
 */
package com.nortevio.stock.vachart.util

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.nortevio.stock.vachart.R

open class MediumBoldTextView : AppCompatTextView {
    /**
     * Maximum characters shown before truncation; 0 turns truncation off.
     */
    var mMaxLendth: Int = 0
    var mStrokeWidth:Float=0.9f

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MediumBoldTextView, defStyle, 0)
        mMaxLendth = typedArray.getInt(R.styleable.MediumBoldTextView_mediumMaxLength, 0)
        // The superclass constructor already set the XML text while this field was still 0, so the
        // text is set again here to apply truncation.
        if (mMaxLendth != 0) setText(text)
        mStrokeWidth=typedArray.getFloat(R.styleable.MediumBoldTextView_strokeWidth,0.9f)
        val paint: TextPaint = paint
        paint.strokeWidth = mStrokeWidth
        //设置粗体的效果
        paint.style = Paint.Style.FILL_AND_STROKE
        // The typed array is released only after both attributes are read.
        typedArray.recycle()
    }

    /**
     * Changes the stroke width at runtime and keeps the fill-and-stroke style, then redraws the
     * view.
     */
    fun setStrokeWidth(value: Float) {
        val paint: TextPaint = paint
        paint.strokeWidth = value
        //设置粗体的效果
        paint.style = Paint.Style.FILL_AND_STROKE
        invalidate()
    }

    override fun setText(sequence: CharSequence?, bufferType: TextView.BufferType?) {
        var text = sequence;
        // With mMaxLendth 5, "abcdefgh" becomes "abcde..." as a spannable. Text of length 5 or
        // less, null text, or a limit of 0 passes through unchanged.
        if (mMaxLendth != 0 && sequence != null && sequence.isNotEmpty() && sequence.length > mMaxLendth) {
            text = sequence.subSequence(0, mMaxLendth)
            val sb = SpannableStringBuilder(text)
            sb.append("...")
            super.setText(sb, bufferType)
        } else {
            super.setText(sequence, bufferType)
        }
    }
}
