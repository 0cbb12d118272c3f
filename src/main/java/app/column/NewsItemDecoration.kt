/*
 * Item decoration for a grid of three items per row that zeroes vertical offsets and, when edges
 * are excluded, adds a 12dp bottom gap under the first row only.
 */
package app.column

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

class NewsItemDecoration(private val includeEdge: Boolean = false) : RecyclerView.ItemDecoration() {
    private val spacing = DensityUtils.dp2px(12)
    private val spanCount = 3
    private val halfSpacing = spacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildLayoutPosition(view)
        val column = position % spanCount

        outRect.top = 0
        outRect.bottom = 0

        // Without edges only the first row gets a bottom spacing
        if (!includeEdge) {
            // Integer division gives the row: positions 0 to 2 are row 0 and get the gap, while
            // position 3 is row 1 and gets none.
            val row = position / spanCount
            if (row == 0) {
                outRect.bottom = spacing
            }
        }
    }
}
