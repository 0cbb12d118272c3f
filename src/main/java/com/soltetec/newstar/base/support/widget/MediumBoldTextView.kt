/*
 * A text view that draws its glyphs with FILL_AND_STROKE paint, so the stroke width thickens each
 * letter. The stroke width and an optional maximum length are read from the MediumBoldTextView
 * attributes. setText then cuts longer text to that many characters and adds "...".
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.graphics.Paint
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.soltetec.newstar.base.R

/**
 * @description 带描边加粗效果的 TextView，可限制最大显示长度
 */
open class MediumBoldTextView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * The default 0.90 is used when the strokeWidth attribute is absent.
     */
    var mStrokeWidth: Float = 0.90f

    /**
     * A value of 0 means no length limit.
     */
    var mMaxLendth: Int = 0

    init {
        context.obtainStyledAttributes(
                attrs,
                R.styleable.MediumBoldTextView,
                defStyle,
                0
        ).apply {
            mMaxLendth = getInt(R.styleable.MediumBoldTextView_mediumMaxLength, 0)
            // Calls setText again so that text already set from XML passes through the truncation.
            if (mMaxLendth != 0) setText(this@MediumBoldTextView.text)
            mStrokeWidth = getFloat(R.styleable.MediumBoldTextView_strokeWidth, 0.90f)
            paint.strokeWidth = mStrokeWidth
            paint.style = Paint.Style.FILL_AND_STROKE

            // 去除字体上下间距
            includeFontPadding = false
            recycle()
        }
    }

    /**
     * Changes the paint directly at runtime and leaves mStrokeWidth unchanged.
     */
    fun setStrockWidth(strockWidth: Float) {
        paint.strokeWidth = strockWidth
        paint.style = Paint.Style.FILL_AND_STROKE
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Text set in XML arrives through the superclass constructor before mMaxLendth is read, so
        // init sets it again to cut it. With a limit of 5, "abcdefgh" becomes "abcde...".
        if (mMaxLendth != 0 && !text.isNullOrEmpty() && text.length > mMaxLendth) {
            // subSequence keeps any spans on the first mMaxLendth characters of the text.
            val spannableStringBuilder = SpannableStringBuilder(text.subSequence(0, mMaxLendth))
            super.setText(
                    spannableStringBuilder.append("..."),
                    type
            )
        } else {
            super.setText(text, type)
        }

    }
}
