/*
 * Text view that takes its typeface from FontLoader, chosen by the mode attribute (1 when the
 * attribute is unset), and turns off the font's extra top and bottom padding.
 */
package com.soltetec.newstar.base.support.widget.text

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.util.FontLoader
import com.soltetec.newstar.base.R

class FontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontTextView)
        val mode = typedArray.getInt(R.styleable.FontTextView_mode, 1)
        includeFontPadding = false
        typeface = FontLoader.getTypeface(context, mode)
        // The attribute array is released only after mode has been read.
        typedArray.recycle()
    }
}
