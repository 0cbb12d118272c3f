/*
 * Text view that sets its inherited fontPath to the medium DIN OpenType file.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet

class DinMediumTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : DinBaseTextView(context, attrs, defStyleAttr) {

    init {
        fontPath = "DIN-Medium.otf"
        // Drops the extra top and bottom spacing Android adds for tall glyphs.
        includeFontPadding = false
    }
}
