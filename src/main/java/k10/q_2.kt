package k10

/**
 * Three-argument function type, called through the invoke operator.
 */
interface q_2<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
