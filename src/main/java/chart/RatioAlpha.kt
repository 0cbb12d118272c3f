@file:JvmName("RatioAlpha")

package chart

/**
 * Opacity for a value by where it lies between [min] and [max], kept between 0.25 and 0.8
 * (e.g. min -10, max 30: 20 gives 0.75); 0.5 when the bounds are equal.
 */
fun computeRatioAlpha(value: Float, min: Float, max: Float): Float {
    if (max == min) {
        return 0.5f
    }
    return Math.abs((value - min) / (max - min)).coerceIn(0.25f, 0.8f)
}
