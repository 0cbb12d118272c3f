package k10

/**
 * Seven-argument function type. Callers use A7, since there is no invoke operator.
 */
interface u_2<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : kotlin.Function<R> {
    /** Invokes the function with the specified arguments. */
    fun A7(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6, p7: P7): R
}
