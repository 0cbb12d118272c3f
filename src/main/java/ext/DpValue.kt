@file:JvmName("DpValue")

package ext

import android.content.res.Resources

/** This many dp in pixels, unrounded (e.g. `12.DP` is 36f at density 3). */
val Number.DP: Float
    get() = toFloat() * Resources.getSystem().displayMetrics.density

/** The value as Int, fraction dropped; null gives 0. */
fun Number?.toIntValue(): Int = this?.toInt() ?: 0
