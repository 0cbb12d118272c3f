package collections

/**
 * List helpers.
 */
object ListUtils {

    /**
     * Reverses the list in place, so views collected top to bottom are served bottom first
     * (e.g. gift tracks: the lowest track takes the first gift).
     */
    @JvmStatic
    fun <T> reorder(list: MutableList<T>?) {
        list?.reverse()
    }
}
