/*
 * Growable pool of PoolItem slots guarded by the pool's own lock. acquire claims a free slot,
 * creating instances or doubling storage as needed. release frees a slot and resumes the
 * continuations that the slot hands back.
 */
package coroutines.core

import kotlin.coroutines.resume

internal abstract class ObjectPool<S : PoolItem<*>> {

    var slots: Array<S?>? = null
        private set

    /** Count of acquired slots. */
    var size: Int = 0
        private set

    private var cursor: Int = 0

    public abstract fun createInstance(): S
    public abstract fun createArray(size: Int): Array<S?>

    public fun acquire(): S {
        synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createArray(2)
                slots = curSlots
            } else if (size >= curSlots.size) {
                // When every slot is taken the array doubles (for example, 2 full slots become 4),
                // and the new null entries get instances lazily during the scan below.
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }

            var index = cursor
            while (true) {
                val slot = curSlots[index] ?: createInstance().also { curSlots[index] = it }

                index++

                if (index >= curSlots.size) {
                    index = 0
                }

                if ((slot as PoolItem<ObjectPool<*>>).tryAcquire(this)) {
                    cursor = index
                    size++
                    return slot
                }
            }
        }
    }

    public fun release(slot: S) {
        synchronized(this) {
            size--

            if (size == 0) {
                cursor = 0
            }

            (slot as PoolItem<ObjectPool<*>>).getContinuations(this)
        }.forEach {
            // Continuations are gathered inside the lock but resumed after it is released, so
            // resumed code never runs while holding the pool's lock; null entries are skipped.
            it?.resume(Unit)
        }
    }
}
