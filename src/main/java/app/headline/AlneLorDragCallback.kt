/*
 * Lets items in a grid-laid-out RecyclerView be dragged in four directions, with swiping off. The
 * first fixedCount positions can neither move nor accept a drop. ItemTouchHelper asks
 * getMovementFlags whether a held item may move, then calls onMove for each position it passes
 * over. onMove only forwards both positions to the listener set through setOnItemMoveListener, so
 * that listener must reorder the data and notify the adapter.
 */
package app.headline

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.sina.ggt.httpprovider.data.home.AlneLorDataItem
import home.AlneLorActionListener

class AlneLorDragCallback(
    var fixedCount: Int,
    var list: List<AlneLorDataItem>,
    private val listenerOperation: AlneLorActionListener
) : ItemTouchHelper.Callback() {

    private var listener: OnItemMoveListener? = null

    fun setOnItemMoveListener(listener: OnItemMoveListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            // A drag needs both a position at or past fixedCount and canLoadMore() true; with
            // fixedCount 2, positions 0 and 1 never start one.
            if (viewHolder.adapterPosition >= fixedCount && listenerOperation.canLoadMore()) {
                makeMovementFlags(
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                                or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                        0
                )
            } else {
                makeMovementFlags(0, 0)
            }
        } else makeMovementFlags(0, 0)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition
        // Returning false refuses the drop, and the listener hears nothing.
        if (toPosition < fixedCount) return false
        listener?.onMove(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op
    }

    /**
     * Listener interface to let client know about the item moving.
     */
    interface OnItemMoveListener {
        fun onMove(fromPosition: Int, toPosition: Int)
    }
}
