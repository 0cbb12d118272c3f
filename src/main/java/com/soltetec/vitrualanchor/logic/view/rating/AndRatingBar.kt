package com.soltetec.vitrualanchor.logic.view.rating

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatRatingBar

/**
 * Read-only five-star bar of the value assessment rows; ratings move in half steps (e.g. 2.5f),
 * matching returnRatingNum.
 */
class AndRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.ratingBarStyleSmall
) : AppCompatRatingBar(context, attrs, defStyleAttr) {

    init {
        numStars = 5
        stepSize = 0.5f
        setIsIndicator(true)
    }
}
