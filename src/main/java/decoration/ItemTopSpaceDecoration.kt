/*
 * Gives every RecyclerView item a 16dp top offset except adapter position 0, so spacing appears
 * only between items.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * 描述: 第一个条目上方没有间距 其他条目上方有间距
 */
class ItemTopSpaceDecoration : RecyclerView.ItemDecoration() {
    private val topSpacing = DensityUtils.dp2px(16)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view without an adapter position gets NO_POSITION (-1) and so receives the spacing.
        val adapterPosition = parent.getChildAdapterPosition(view)
        when (adapterPosition) {
            0 -> outRect.top = 0
            else -> outRect.top = topSpacing
        }
    }
}
