/*
 * A large rounded action button on CusShapeTextView. It starts disabled with the button_un_enable
 * background and white text. Callers switch it between the brand-blue enabled look and the
 * disabled look, and each method returns this. The text color is set only at construction and is
 * never changed by these methods.
 */
package com.soltetec.newstar.base.support.widget

import android.content.Context
import android.util.AttributeSet
import app.ext.ColorUtils
import com.soltetec.newstar.base.R

/**
 * @Description 品牌色按钮
 */
open class CommonBigButtonView(context: Context, attrs: AttributeSet?) :
    CusShapeTextView(context, attrs) {

    /**
     * The subclass init runs after this block and can override the corner size, the text size and
     * the starting style.
     */
    init {
        setDealtCorner(23)
        textSize = 16f
        applyDisabledStyle()
        setTextColor(ColorUtils.getColor(context, R.color.white))
    }

    fun applyBrandStyle() = apply {
        isEnabled = true
        setBackgroundColors(
            R.color.common_brand_blue, R.color.common_brand_blue
        )
    }

    /**
     * true gives the same result as applyBrandStyle; false gives the same result as
     * applyDisabledStyle.
     */
    fun applyStateStyle(state: Boolean): CommonBigButtonView {
        if (state) {
            this.isEnabled = true
            setBackgroundColors(
                R.color.common_brand_blue, R.color.common_brand_blue
            )
        } else {
            this.isEnabled = false
            setBackgroundColors(R.color.button_un_enable, R.color.button_un_enable)
        }
        return this
    }

    fun applyDisabledStyle(): CommonBigButtonView {
        this.isEnabled = false
        setBackgroundColors(R.color.button_un_enable, R.color.button_un_enable)
        return this
    }

}
