package k10

/**
 * Zero-argument function type whose invoke returns R.
 */
interface a_2<R> : kotlin.Function<R> {
    /** Invokes the function. */
    fun invoke(): R
}
