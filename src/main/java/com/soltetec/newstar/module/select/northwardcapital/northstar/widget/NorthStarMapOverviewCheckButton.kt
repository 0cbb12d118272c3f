/*
 * Gives the button two fixed looks that switch whenever the selected state is set. When selected
 * it shows brand-colored text on a light fill with a brand border, and otherwise gray text on a
 * gray fill.
 */
package com.soltetec.newstar.module.select.northwardcapital.northstar.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import app.ext.ColorUtils
import app.util.DrawableFactory
import com.nortevio.silver.R

class NorthStarMapOverviewCheckButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {

    private val selectedBackground: Drawable
    private val unselectedBackground: Drawable

    init {
        selectedBackground = DrawableFactory
            .createBuilder(context)
            .setSolidColorRes(com.hyphenate.im.R.color.color_F3F6FE)
            .setStrokeWidth(1f)
            .setStrokeColorRes(R.color.common_brand)
            .setCornerRadius(4f)
            .build()

        unselectedBackground = DrawableFactory
            .createBuilder(context)
            .setSolidColorRes(R.color.color_f5f5f5)
            .setStrokeWidth(1f)
            .setStrokeColorRes(R.color.color_f5f5f5)
            .setCornerRadius(4f)
            .build()

        // This must come after both drawables are assigned, because the override below reads them.
        // It gives every new button the unselected look.
        isSelected = false
    }

    override fun setSelected(selected: Boolean) {
        // super runs first so the view's selected state, and any drawables that depend on it,
        // update before the text color and background are replaced.
        super.setSelected(selected)
        val background: Drawable
        if (selected) {
            setTextColor(ColorUtils.getColor(context, R.color.common_brand))
            background = selectedBackground
        } else {
            setTextColor(ColorUtils.getColor(context, com.hyphenate.im.R.color.color_666))
            background = unselectedBackground
        }
        setBackground(background)
    }
}
