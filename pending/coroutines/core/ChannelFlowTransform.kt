/*
 * Channel-buffered flow operator that forwards every upstream value unchanged: flowCollect
 * collects the upstream flow straight into the downstream collector, and create rebuilds the
 * operator on the same upstream with new context, capacity and overflow settings.
 */
package coroutines.core

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ChannelFlowTransform<T> constructor(
    flow: Flow<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -3,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : OperatorChannelFlow<T, T>(flow, context, capacity, onBufferOverflow) {

    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): BufferedChannelFlow<T> =
        ChannelFlowTransform(flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(scope: FlowCollector<T>) {
        flow.collect(scope)
    }
}
