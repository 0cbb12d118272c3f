/*
 * Supplies ThumbUpView with its own layout resource and a fixed 14 by 14 icon size; @JvmOverloads
 * generates the constructors needed by code and XML inflation.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import com.soltetec.newstar.base.R

class ThumbUpBigView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ThumbUpView(context, attrs, defStyleAttr) {
    override val layoutId get() = R.layout.layout_thumb_up_left_big
    override val iconWidth = 14F
    override val iconHeight = 14F
}
