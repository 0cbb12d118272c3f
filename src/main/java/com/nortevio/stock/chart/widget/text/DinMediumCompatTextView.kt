/*
 * Text view that applies the DIN-Medium font file through the base class's setFontPath as soon as
 * it is built; JvmOverloads lets XML inflation use the two-argument form.
 */
package com.nortevio.stock.chart.widget.text

import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.base.support.widget.DinBaseAppCompatTextView

class DinMediumCompatTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DinBaseAppCompatTextView(context, attrs, defStyleAttr) {
    init {
        setFontPath("DIN-Medium.otf")
        // 防止android上下内边距大
        includeFontPadding = false
    }
}
