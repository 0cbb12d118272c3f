/*
 * A button styled in the brand color, built on CusShapeTextView, with 14dp corners set at
 * construction. Each apply method enables the view, sets its text color and background, and
 * returns this so calls can be chained. Only the selected and unselected styles touch isSelected,
 * so the other styles keep whatever selection state was set before.
 */
package com.soltetec.newstar.base.support

import android.content.Context
import android.util.AttributeSet
import app.ext.ColorUtils
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.support.widget.CusShapeTextView

/**
 * @Description 品牌色按钮
 */
class BrandButtonView(context: Context, attrs: AttributeSet?) : CusShapeTextView(context, attrs) {

    init {
        setDealtCorner(14)
    }

    /**
     * Inside context.apply, this is the Context handed to ColorUtils, while setTextColor still
     * resolves to the view itself.
     */
    fun applyBrandStyle() = apply {
        isEnabled = true
        context.apply {
            setTextColor(ColorUtils.getColor(this, R.color.white))
            setBackgroundColors(R.color.common_brand, R.color.common_brand)
        }
    }

    /**
     * Swaps the gradient background for the given drawable resource; any later setBackgroundColors
     * call puts the shared gradient back.
     */
    fun applySelectedStyle(drawableId: Int): BrandButtonView {
        isEnabled = true
        isSelected = true
        setBackground(null)
        setTextColor(ColorUtils.getColor(context, R.color.common_brand))
        setBackground(ColorUtils.getDrawable(context, drawableId))
        return this
    }

    fun applyUnselectedStyle(): BrandButtonView {
        isEnabled = true
        isSelected = false
        setTextColor(ColorUtils.getColor(context, R.color.color_666))
        setBackgroundColors(R.color.color_F6F6F6, R.color.color_F6F6F6)
        return this
    }

    /**
     * Uses the same colors as applyUnselectedStyle but leaves isSelected unchanged.
     */
    fun applyGrayStyle(): BrandButtonView {
        isEnabled = true
        setBackgroundColors(R.color.color_F6F6F6, R.color.color_F6F6F6)
        setTextColor(ColorUtils.getColor(context, R.color.color_666))
        return this
    }
}
