package app.base.recycler

import com.drakeet.multitype.MultiTypeAdapter

/**
 * MultiTypeAdapter over one list of T that its owner fills, extends and empties.
 */
open class BaseRecyclerAdapter<T : Any> : MultiTypeAdapter() {

    /** The shown items (the adapter's own list). */
    val data: MutableList<T> = ArrayList()

    init {
        items = data
    }

    /** Replaces the items with list (null: none). */
    open fun setNewData(list: List<T>?) {
        data.clear()
        if (list != null) data.addAll(list)
        notifyDataSetChanged()
    }

    /** Appends item at the end. */
    open fun addData(item: T) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }

    /** Empties the list. */
    open fun showEmpty() {
        data.clear()
        notifyDataSetChanged()
    }
}
