/*
 * A smaller CommonBigButtonView. The parent init runs first, and then this init overrides the 23dp
 * corners and 16sp text with 15dp and 14sp.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import app.ext.ColorUtils
import com.soltetec.newstar.base.R

/**
 * @Description 品牌色按钮
 */
class CommonSmallButtonView(context: Context, attrs: AttributeSet?) : CommonBigButtonView(context, attrs) {

    init {
        setDealtCorner(15)
        textSize = 14f
        // This repeats the disabled style and white text the parent init already applied.
        applyDisabledStyle()
        setTextColor(ColorUtils.getColor(context, R.color.white))
    }

}
