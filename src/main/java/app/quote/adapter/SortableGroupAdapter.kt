/*
 * Adapter whose rows are reordered by dragging. Each move step shifts the data list and notifies
 * the move. A drop refreshes the dropped row and then calls the callback passed to the
 * constructor.
 */
package app.quote.adapter

import app.touch.ReorderAdapter
import recycler.BaseRecyclerAdapter
import java.util.Collections

class SortableGroupAdapter(private val sortFinishedBlock: () -> Unit) : BaseRecyclerAdapter(), ReorderAdapter {

    override fun onItemDropped(position: Int) {
        notifyItemChanged(position)
        sortFinishedBlock.invoke()
    }

    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        // Adjacent swaps carry the item one slot at a time and keep the order of the rows in
        // between, e.g. moving 1 to 3 swaps 1↔2 and then 2↔3.
        if (fromPosition < toPosition) {
            (fromPosition until toPosition).forEach {
                Collections.swap(data, it, it + 1)
            }
        } else {
            ((toPosition + 1)..fromPosition).reversed().forEach {
                Collections.swap(data, it, it - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
    }
}
