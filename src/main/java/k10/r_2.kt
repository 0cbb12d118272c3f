package k10

/**
 * Four-argument function type. Callers use A6, since there is no invoke operator.
 */
interface r_2<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    fun A6(p1: P1, p2: P2, p3: P3, p4: P4): R
}
