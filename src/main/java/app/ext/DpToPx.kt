@file:JvmName("DpToPxKt")

package app.ext

import android.content.res.Resources

/** This many dp in pixels, rounded (e.g. `12.dpToPx()`, `(-8).dpToPx()`). */
fun Number.dpToPx(): Int = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
