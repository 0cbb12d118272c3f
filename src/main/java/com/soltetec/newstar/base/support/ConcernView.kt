/*
 * A follow or subscribe toggle on CusShapeTextView with 14dp corners. Each of the ten apply
 * methods enables the view, writes a label, sets a text color and a two-color background, and
 * returns this for chaining. Four methods show the followed label, four show the follow label, and
 * one each shows the subscribed and subscribe labels. No method reads the current state, so the
 * caller must pick the method that matches the state it wants shown.
 */
package com.soltetec.newstar.base.support

import android.content.Context
import android.util.AttributeSet
import app.ext.ColorUtils
import com.soltetec.newstar.base.R
import com.soltetec.newstar.base.support.widget.CusShapeTextView

/**
 * @Description 关注按钮
 */
class ConcernView(context: Context, attrs: AttributeSet?) : CusShapeTextView(context, attrs) {

    init {
        setDealtCorner(14)
    }

    /**
     * Gives the same result as applyFollowedPlainStyle: a white background with
     * common_text_four_black text.
     */
    fun applyFollowedWhiteStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.white, R.color.white)
        text = "已关注"
        setTextColor(ColorUtils.getColor(context, R.color.common_text_four_black))
        return this
    }

    /**
     * Same as the white followed style, except for the block_gray background.
     */
    fun applyFollowedGrayStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.block_gray, R.color.block_gray)
        text = "已关注"
        setTextColor(ColorUtils.getColor(context, R.color.common_text_four_black))
        return this
    }

    fun applyFollowedPlainStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.white, R.color.white)
        text = "已关注"
        context.apply {
            setTextColor(ColorUtils.getColor(this, R.color.common_text_four_black))
        }
        return this
    }

    /**
     * Dark background with white text; applySubscribedStyle differs from this only in its label.
     */
    fun applyFollowedDarkStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.common_text_five_black, R.color.common_text_five_black)
        text = "已关注"
        setTextColor(ColorUtils.getColor(context, R.color.white))
        return this
    }

    fun applySubscribedStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.common_text_five_black, R.color.common_text_five_black)
        text = "已订阅"
        setTextColor(ColorUtils.getColor(context, R.color.white))
        return this
    }

    /**
     * The only style whose two background colors differ, so the CusShapeTextView drawable paints a
     * left-to-right fade from white to qq_bg.
     */
    fun applyFollowBlueStyle(): ConcernView {
        isEnabled = true
        text = "关注"
        setTextColor(ColorUtils.getColor(context, R.color.common_brand_blue))
        setBackgroundColors(R.color.white, R.color.qq_bg)
        return this
    }

    /**
     * Matches applyFollowBlueStyle except that the background is solid white.
     */
    fun applyFollowPlainStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.white, R.color.white)
        text = "关注"
        setTextColor(ColorUtils.getColor(context, R.color.common_brand_blue))
        return this
    }

    /**
     * Filled brand-blue background with white text; applySubscribeStyle differs from this only in
     * its label.
     */
    fun applyFollowFilledStyle(): ConcernView {
        isEnabled = true
        text = "关注"
        setTextColor(ColorUtils.getColor(context, R.color.white))
        setBackgroundColors(R.color.common_brand_blue, R.color.common_brand_blue)
        return this
    }

    /**
     * Blue follow text on a block_gray background, matching applyFollowedGrayStyle in background.
     */
    fun applyFollowGrayStyle(): ConcernView {
        isEnabled = true
        setBackgroundColors(R.color.block_gray, R.color.block_gray)
        text = "关注"
        setTextColor(ColorUtils.getColor(context, R.color.common_brand_blue))
        return this
    }

    fun applySubscribeStyle(): ConcernView {
        isEnabled = true
        text = "订阅"
        setTextColor(ColorUtils.getColor(context, R.color.white))
        setBackgroundColors(R.color.common_brand_blue, R.color.common_brand_blue)
        return this
    }
}
