package ext

import android.content.Context
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Visible when [condition] holds, else gone. */
fun View.visibleWhen(condition: Boolean) {
    visibility = if (condition) View.VISIBLE else View.GONE
}

/** Width of the screen in pixels. */
fun Context.getScreenWidth(): Int = resources.displayMetrics.widthPixels

/** The colour resource's value for this context's theme. */
fun Context.getColorCompat(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** Same as [getColorCompat]. */
fun Context.resolveColor(@ColorRes resId: Int): Int = ContextCompat.getColor(this, resId)

/** The number as a Long, 0 when null. */
fun Number?.toLongOrZero(): Long = this?.toLong() ?: 0L

/** The text as a Long (whole part of a decimal text), 0 when null, empty or not a number. */
fun String?.toLongOrZero(): Long {
    val text = this?.trim()
    if (text.isNullOrEmpty()) {
        return 0L
    }
    return text.toLongOrNull() ?: text.toDoubleOrNull()?.toLong() ?: 0L
}
