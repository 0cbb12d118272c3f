/*
 * A constraint-layout widget that shows one quote as a price text and a percent text drawn in a
 * single color. Callers pass it one Triple, typically taken from getSampleQuotes.
 */
package com.soltetec.newstar.module.select.imports.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.hyphenate.im.R
import com.soltetec.newstar.databinding.SampleQuoteLayoutBinding
import app.ext.ColorUtils
import app.viewbinding.ViewGroupViewBindingDelegate

class SampleQuoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val viewBinding: SampleQuoteLayoutBinding by ViewGroupViewBindingDelegate(SampleQuoteLayoutBinding::class.java)

    /**
     * first becomes the price text, second the percent text, and third is a resolved color int
     * (not a resource id) applied to both texts.
     */
    fun setUp(trip: Triple<String, String, Int>) {
        viewBinding.price.text = trip.first
        viewBinding.tvPercent.text = trip.second
        viewBinding.price.setTextColor(trip.third)
        viewBinding.tvPercent.setTextColor(trip.third)
    }

    companion object {
        /**
         * Colors are resolved against the given context on each call. The five entries cover two
         * rises, two falls and one unchanged quote, each matched to the up, down or equal color.
         */
        fun getSampleQuotes(context: Context): List<Triple<String, String, Int>> {
            return listOf(
                Triple("57.22", "+2.68%", ColorUtils.getColor(context, R.color.quote_up)),
                Triple("36.38", "-1.35%", ColorUtils.getColor(context, R.color.quote_down)),
                Triple("18.64", "+0.39%", ColorUtils.getColor(context, R.color.quote_up)),
                Triple("17.28", "-3.95%", ColorUtils.getColor(context, R.color.quote_down)),
                Triple("29.45", "0.00%", ColorUtils.getColor(context, R.color.quote_equal))
            )
        }
    }
}
