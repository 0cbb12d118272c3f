/*
 * Starts an ItemTouchHelper drag from a long press on a chosen view. The bind call forwards to
 * attach, which installs a long-click listener that starts the drag for the holder.
 */
package app.quote.adapter

import android.annotation.SuppressLint
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

object DragTouchUtils {
    fun bindLongPressDrag(view: View, viewHolder: RecyclerView.ViewHolder, itemTouchHelper: ItemTouchHelper) {
        attachLongPressDrag(view, viewHolder, itemTouchHelper)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachLongPressDrag(view: View, viewHolder: RecyclerView.ViewHolder, itemTouchHelper: ItemTouchHelper) {
        // Setting this listener replaces any long-click listener already on the view.
        view.setOnLongClickListener { startDragOnLongPress(itemTouchHelper, viewHolder, it) }
    }

    @Suppress("UNUSED_PARAMETER")
    fun startDragOnLongPress(itemTouchHelper: ItemTouchHelper, viewHolder: RecyclerView.ViewHolder, view: View): Boolean {
        itemTouchHelper.startDrag(viewHolder)
        // Returning true consumes the long click, so no other long-press handling runs.
        return true
    }
}
