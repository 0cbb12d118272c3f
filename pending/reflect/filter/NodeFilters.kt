package reflect.filter

import s10.d_2
import s10.m_2
import v10.f_2
import v10.h_2

/**
 * Root-level members of this class that are [m_2] instances.
 */
fun <T> d_2<T>.filterNonRoot(): Collection<m_2<T, *>> {
    // Keeps only root-level members that are m_2; the cast is unchecked.
    return (this as h_2<T>).J().invoke().h().filter { isRoot(it) && it is m_2<*, *> } as Collection<m_2<T, *>>
}

/**
 * Check if [f] has a parent.
 */
fun hasParent(f: f_2<*>): Boolean {
    // A node counts as root exactly when q().e0() returns null.
    return f.q().e0() != null
}

/**
 * Check if [f] is a root-level node.
 */
fun isRoot(f: f_2<*>): Boolean {
    return !hasParent(f)
}
