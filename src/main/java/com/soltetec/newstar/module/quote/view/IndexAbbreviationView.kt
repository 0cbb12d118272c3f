/*
 * A text view used as an index marker with two looks. Chosen, it shows a text label on the chosen
 * background, sized to its text. Not chosen, it shrinks to a blank 6 by 2 dp bar on the unchosen
 * background.
 */
package com.soltetec.newstar.module.quote.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ext.ColorUtils
import app.util.DensityUtils
import com.nortevio.silver.R
import com.soltetec.newstar.base.support.widget.MediumBoldTextView

class IndexAbbreviationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                      defStyleAttr: Int = 0) : MediumBoldTextView(context, attrs, defStyleAttr) {

    init {
        setTextColor(ColorUtils.resolveColor(context, R.color.common_brand_blue))
        setTextSize(10F)
        // Runs resetState so every new view starts unchosen with empty text, before
        // setSelectedText is ever called.
        resetState()
        gravity = Gravity.CENTER
    }

    fun resetState() {
        setBackgroundResource(R.drawable.index_un_choose)
        text = ""
    }

    /**
     * Both branches cast the current layout params to LinearLayout.LayoutParams, so this must only
     * be called once the view sits in a LinearLayout; otherwise the cast throws. Chosen means
     * wrap-content width, 14 dp height and 2 dp side padding. Not chosen resets the background and
     * text first, then fixes the size at 6 by 2 dp.
     */
    fun setSelectedText(mText: String, chooseText: Boolean) {
        if (chooseText) {
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = DensityUtils.dp(14)
            setLayoutParams(layoutParams)
            setPadding(DensityUtils.dp(2), 0, DensityUtils.dp(2), 0)
            setBackgroundResource(R.drawable.index_choose)
            this.text = mText
        } else {
            resetState()
            val layoutParams = layoutParams as LinearLayout.LayoutParams
            layoutParams.width = DensityUtils.dp(6)
            layoutParams.height = DensityUtils.dp(2)
            setLayoutParams(layoutParams)
        }
    }
}
