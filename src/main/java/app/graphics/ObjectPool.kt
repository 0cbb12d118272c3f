/*
 * Fixed-capacity stack of reusable objects. release pushes an instance into items, and acquire
 * pops the most recently released one, returning null when the pool is empty. The capacity is
 * fixed at construction and must be positive.
 */
package app.graphics

open class ObjectPool<T>(maxSize: Int) {
    @JvmField
    var size = 0
    @JvmField
    val items: Array<Any?>

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls<Any>(maxSize)
    }

    @Suppress("UNCHECKED_CAST")
    open fun acquire(): T? {
        return if (size > 0) {
            val item = items[--size]
            items[size] = null
            item as T
        } else {
            null
        }
    }

    operator fun contains(t: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === t) {
                return true
            }
        }
        return false
    }

    /**
     * Membership is checked by identity, and a duplicate throws. When the pool is full the object
     * is dropped and false is returned.
     */
    open fun release(t: T): Boolean {
        if (contains(t)) {
            throw IllegalStateException("Already in the pool!")
        } else if (size < items.size) {
            items[size++] = t
            return true
        }
        return false
    }
}
