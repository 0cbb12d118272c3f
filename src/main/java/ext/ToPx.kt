package ext

import android.content.res.Resources

/** This many dp in pixels, unrounded (e.g. `17f.toPx()` for a paint's text size). */
fun Number.toPx(): Float = toFloat() * Resources.getSystem().displayMetrics.density
