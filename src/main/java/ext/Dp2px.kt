@file:JvmName("Dp2px")

package ext

/** [dp] dp in pixels, rounded (e.g. `dp2px(12)`). */
fun dp2px(dp: Number): Int = dp.dp

/** This many dp in pixels, rounded (e.g. `12.dp2px()`, `6f.dp2px()`). */
@JvmName("toPx")
fun Number.dp2px(): Int = dp
