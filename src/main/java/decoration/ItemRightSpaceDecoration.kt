/*
 * Gives every RecyclerView item a 15dp right offset except the last adapter position, so spacing
 * appears only between items.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * 描述: 最后一个条目右方没有间距 其他条目右方有间距
 */
class ItemRightSpaceDecoration : RecyclerView.ItemDecoration() {
    private val rightSpacing = DensityUtils.dp2px(15)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val adapterPosition = parent.getChildAdapterPosition(view)
        // Assumes the RecyclerView has an adapter; otherwise the non-null assertion throws.
        val itemCount = parent.adapter?.itemCount!!
        when (adapterPosition) {
            itemCount - 1 -> outRect.right = 0
            else -> outRect.right = rightSpacing
        }
    }
}
