/*
 * Compares two nullable values with nulls ordered first, for use in sorting.
 */
package app.util.compare

/**
 * 空安全的比较
 */
open class NullSafeCompare{
    companion object{
        /**
         * 空安全比较
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun <T: Comparable<*>> compareNullable(lhs: T?, rhs: T?): Int {
            when {
                // This also covers the case where both are null. After it, a null lhs gives -1, so
                // nulls sort before any value.
                lhs === rhs -> return 0
                lhs == null -> return -1
                rhs == null -> return 1
                else -> return (lhs as Comparable<Any>).compareTo(rhs)
            }
        }
    }
}
