package k10

/**
 * Five-argument function type. Callers use u5, since there is no invoke operator.
 */
interface s_2<in P1, in P2, in P3, in P4, in P5, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    fun u5(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5): R
}
