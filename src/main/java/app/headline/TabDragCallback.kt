/*
 * Applies the same drag rules to a grid of tabs. In a GridLayoutManager, a tab may be dragged in
 * four directions only when its position is at or past fixedCount and its TabBean has isEdit set;
 * swiping is off. onMove refuses drops onto fixed positions. Otherwise it hands both positions to
 * the OnTabMoveListener, which must reorder the data itself.
 */
package app.headline

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.module.headline.tab.TabBean

/**
 * A helper callback implementation for the [RecyclerView] to support tabs dragging.
 */
class TabDragCallback(var fixedCount: Int, var list: List<TabBean>) :
    ItemTouchHelper.Callback() {

    private var listener: OnTabMoveListener? = null

    fun setOnTabMoveListener(listener: OnTabMoveListener?) {
        this.listener = listener
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            // list is read at the holder's adapter position, so it must match the adapter's data;
            // fixedCount is checked first, so fixed tabs never index into it.
            if (viewHolder.adapterPosition >= fixedCount && list[viewHolder.adapterPosition].isEdit) {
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
        if (toPosition < fixedCount) return false
        listener?.onMove(fromPosition, toPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // no-op
    }

    /**
     * Listener interface to let client know about the tab moving.
     */
    interface OnTabMoveListener {
        fun onMove(fromPosition: Int, toPosition: Int)
    }
}
