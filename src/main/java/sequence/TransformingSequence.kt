/*
 * A lazy sequence view that applies the transformer to each element as it is read.
 */
package sequence

class TransformingSequence<T, R> constructor(
        private val sequence: Sequence<T>,
        private val transformer: (T) -> R
) : Sequence<R> {
    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = sequence.iterator()
        // The transformer runs again on every pass, and its results are not stored.
        override fun next(): R {
            return transformer(iterator.next())
        }

        override fun hasNext(): Boolean {
            return iterator.hasNext()
        }
    }

    /**
     * Starts from the source sequence, transforms each element and then flattens the iterator it
     * yields.
     */
    fun <E> flatMap(iterator: (R) -> Iterator<E>): Sequence<E> = sequence.flatMap { iterator(transformer(it)).asSequence() }
}
