package k10

/**
 * Two-argument function type that consumes P1 and P2 and produces R.
 */
interface p_2<in P1, in P2, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
