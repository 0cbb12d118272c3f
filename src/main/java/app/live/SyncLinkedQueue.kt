/*
 * A LinkedList whose enqueue, dequeue, push-to-front and clear are synchronized on the instance.
 * dequeue returns null when the queue is empty. Inherited list methods, size and removeAt
 * included, do not take the lock.
 */
package app.live

import java.util.LinkedList

/**
 * 同步的队列
 */
class SyncLinkedQueue<E> : LinkedList<E>() {

    override val size: Int
        get() = super.size

    @Synchronized
    fun dequeue(): E? {
        return this.poll()
    }

    override fun removeAt(index: Int): E {
        return super.removeAt(index)
    }

    @Synchronized
    fun enqueue(item: E) {
        this.add(item)
    }

    /**
     * 插入到队列头
     */
    @Synchronized
    fun pushFront(item: E) {
        this.addFirst(item)
    }

    @Synchronized
    fun clearQueue() {
        this.clear()
    }


}
