/*
 * Coroutine context element that carries a throwable and is looked up in a context through its
 * companion Key.
 */
package coroutines.core

import kotlin.coroutines.CoroutineContext

class ExceptionElement(@JvmField val exception: Throwable) : CoroutineContext.Element {
    companion object Key : CoroutineContext.Key<ExceptionElement>
    override val key: CoroutineContext.Key<*> = Key
}
