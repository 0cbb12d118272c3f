/*
 * Gives every RecyclerView item the same spacing on all four sides, so adjacent items end up two
 * spacings apart while list edges get one.
 */
package list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * @description 全边距
 * @param spacing 间距大小
 */
class SpaceItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = spacing
        outRect.right = spacing
        outRect.bottom = spacing
        outRect.top = spacing
    }


}
