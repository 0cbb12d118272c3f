package adapter

import com.drakeet.multitype.MultiTypeAdapter

/**
 * MultiTypeAdapter whose whole list can be replaced. When the adapter holds a mutable list (e.g.
 * one it shares with its owner), setNewData refills that list, so the owner keeps seeing the same
 * items; null empties it.
 */
open class BaseRecyclerAdapter(items: List<Any> = ArrayList()) : MultiTypeAdapter(items) {

    @Suppress("UNCHECKED_CAST")
    open fun setNewData(list: List<Any>?) {
        val current = items
        if (current !== list) {
            try {
                val target = current as MutableList<Any>
                target.clear()
                if (list != null) target.addAll(list)
            } catch (e: UnsupportedOperationException) {
                // a read-only list is replaced by a copy instead
                items = list?.toMutableList() ?: ArrayList()
            } catch (e: ClassCastException) {
                items = list?.toMutableList() ?: ArrayList()
            }
        }
        notifyDataSetChanged()
    }

    /**
     * The adapter's items as a list that callers may change in place (then call
     * notifyDataSetChanged); a list that is not an ArrayList is first swapped for a mutable copy.
     */
    @Suppress("UNCHECKED_CAST")
    fun getDataList(): MutableList<Any> {
        val current = items
        if (current is ArrayList<*>) {
            return current as MutableList<Any>
        }
        val copy = current.toMutableList()
        items = copy
        return copy
    }
}
