/*
 * Contract for a pool slot: claim it for an owner, and on release return the continuations to
 * resume.
 */
package coroutines.core

import kotlin.coroutines.Continuation

internal abstract class PoolItem<F> {
    public abstract fun getContinuations(slotOwner: F): Array<Continuation<Unit>?>
    public abstract fun tryAcquire(slotOwner: F): Boolean
}
