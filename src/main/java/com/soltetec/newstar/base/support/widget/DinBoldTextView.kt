package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet

/**
 * Text in DIN Bold (numbers of amounts and codes).
 */
class DinBoldTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DinBaseTextView(context, attrs, defStyleAttr) {

    init {
        fontPath = "DIN-Bold.otf"
        includeFontPadding = false
    }
}
