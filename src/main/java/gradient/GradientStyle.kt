package gradient

/**
 * Gradient kinds in the order of GradientDrawable's types, so that ordinal is the type value
 * (LINEAR = GradientDrawable.LINEAR_GRADIENT, RADIAL = RADIAL_GRADIENT, SWEEP = SWEEP_GRADIENT).
 */
enum class GradientStyle {
    LINEAR,
    RADIAL,
    SWEEP
}
