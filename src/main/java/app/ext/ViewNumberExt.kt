package app.ext

import android.content.res.Resources
import android.view.View

/** This many dp in pixels, rounded (e.g. `72.dpi`). */
val Int.dpi: Int
    get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** Shows the view when [visible], else removes it from layout. */
fun View.visibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** A count that may be missing, as a number (null counts as 0). */
fun Int?.countOf(): Int = this ?: 0
