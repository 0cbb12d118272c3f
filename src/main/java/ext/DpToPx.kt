@file:JvmName("DpToPx")

package ext

/** This many dp in pixels, rounded (e.g. `12.dpToPx()`, `18f.dpToPx()`). */
fun Number.dpToPx(): Int = dp

/** [dp] dp in pixels, rounded (e.g. `dpToPx(170)`). */
@JvmName("dpToPxOf")
fun dpToPx(dp: Number): Int = dp.dp
