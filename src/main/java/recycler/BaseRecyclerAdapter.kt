package recycler

import com.drakeet.multitype.MultiTypeAdapter

/**
 * A MultiType adapter over one mutable list of rows: data is the list the adapter shows, so
 * moving or removing rows in it (then notifying) changes the screen; setNewData replaces it.
 */
open class BaseRecyclerAdapter : MultiTypeAdapter() {

    val data: MutableList<Any> = ArrayList()

    init {
        items = data
    }

    fun setNewData(list: List<Any>?) {
        data.clear()
        if (list != null) {
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** Appends item at the end. */
    fun addData(item: Any) {
        data.add(item)
        notifyItemInserted(data.size - 1)
    }
}
