package app.ext

import android.graphics.Typeface

/**
 * One piece of text for [setSpannableText]: its colour, its text style (a [Typeface] style
 * constant) and, when clickable, the callback that receives the piece's text on a tap.
 */
data class SpanItem(
    val color: Int,
    val text: String,
    val style: Int = Typeface.NORMAL,
    val isClickable: Boolean = false,
    val clickCallback: ((String) -> Unit)? = null
)
