/*
 * Function type taking one input parameter, called with invoke syntax.
 */
package k10

interface l_2<in P1, out R> : kotlin.Function<R> {
    operator fun invoke(p1: P1): R
}
