/*
 * Text view that draws its glyphs both filled and stroked for a heavier look. The stroke width
 * comes from the strokeWidth attribute (default 0.9) or from setStrockWidth. If mediumMaxLength is
 * above 0, text longer than that is cut to that many characters followed by "...".
 */
package com.belromex.view.text

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.soltetec.android.widget.R

/**
 * @desc:给文字加描边效果
 */
class MediumBoldTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var mStrokeWidth = 0.9f

    /**
     * 0 turns truncation off.
     */
    var mMaxLendth = 0

    init {
        val typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.MediumBoldTextView, defStyleAttr, 0)
        mMaxLendth = typedArray.getInt(R.styleable.MediumBoldTextView_mediumMaxLength, 0)
        // The superclass constructor sets any XML text before this init runs, while mMaxLendth is
        // still 0, so the text is set again to apply truncation.
        if (mMaxLendth > 0) setText(text)
        mStrokeWidth = typedArray.getFloat(R.styleable.MediumBoldTextView_strokeWidth, 0.9f)
        paint.apply {
            // Qualified so the view's field is read, not the paint's own strokeWidth.
            strokeWidth = this@MediumBoldTextView.mStrokeWidth
            style = Paint.Style.FILL_AND_STROKE
        }
        typedArray.recycle()
    }

    /**
     * Changes only the paint and leaves mStrokeWidth at its old value.
     */
    fun setStrockWidth(width:Float){
        paint.apply {
            strokeWidth = width
            style = Paint.Style.FILL_AND_STROKE
        }
        invalidate()
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType?) {
        // Null, empty or short enough text passes through unchanged. With mMaxLendth 4, "abcdefg"
        // becomes "abcd...".
        if (mMaxLendth == 0 || text.isNullOrEmpty() || text.length <= mMaxLendth) {
            super.setText(text, type)
        } else {
            val newString = SpannableStringBuilder(text.subSequence(0, mMaxLendth)).append("...")
            super.setText(newString, type)
        }
    }

}
