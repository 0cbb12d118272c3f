/*
 * Helpers for flow collection: createSafeCollector wraps a downstream collector with a context
 * unless it is a PassThroughCollector, and withContextUndispatched runs a suspending block with
 * the context's thread elements installed, starting it in place rather than through a dispatcher.
 */
package coroutines.core

import app.kotlin.util.restoreThreadContext
import app.kotlin.util.threadContextElements
import app.kotlin.util.updateThreadContext
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** Wraps [collector] together with [context], unless it already is a [PassThroughCollector]. */
internal inline fun <T> wrapCollector(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> = createSafeCollector(collector, context)

@PublishedApi
internal suspend fun <T, V> withContextUndispatched(
    context: CoroutineContext,
    value: V,
    oldValue: Any? = threadContextElements(context),
    block: suspend (V) -> T
): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    val oldState = updateThreadContext(context, oldValue)
    // The finally restores the previous thread state whether the block completes, throws or
    // suspends, so the installed elements do not stay on the calling thread after this frame
    // returns.
    try {
        block.startCoroutineUninterceptedOrReturn(value, ContextContinuation(continuation, context))
    } finally {
        restoreThreadContext(context, oldState)
    }
}

@PublishedApi
internal fun <T> createSafeCollector(
    collector: FlowCollector<T>,
    context: CoroutineContext
): FlowCollector<T> = when (collector) {
    is PassThroughCollector -> collector
    else -> ContextCollector(collector, context)
}
