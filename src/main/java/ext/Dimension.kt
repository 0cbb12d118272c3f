package ext

import android.content.res.Resources

/** This many dp in pixels, rounded (e.g. `12.dp`, `6f.dp`). */
val Number.dp: Int
    get() = (toFloat() * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

/** This many dp in pixels, rounded (e.g. `12.dp()`, `1.5.dp()`). */
fun Number.dp(): Int = dp
