/*
 * Sets spacing for items in a four-column RecyclerView grid. The column is position modulo 4 and
 * the row is position divided by 4. The left column gets the full spacing on its left and the
 * right column on its right. The two middle columns get half on each side. Top is always zero, and
 * only the first row gets a bottom gap.
 */
package app.live

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils

/**
 * 四列网格的间距
 *
 */
class GridSpacingDecoration : RecyclerView.ItemDecoration() {
    private val spacing: Int = DensityUtils.dp2px(14)
    /**
     * Used on both sides of the middle columns. Integer division drops an odd pixel.
     */
    private val spacingHalf: Int = spacing / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildLayoutPosition(view)
        // For example, position 5 is column 1 (middle) in row 1, so it gets half spacing left and
        // right and no bottom gap.
        when (itemPosition % 4) {
            0 -> {//左侧
                outRect.top = 0
                outRect.bottom = 0
                // Row 0 only: positions 0 to 3 get the bottom gap.
                if (itemPosition / 4 == 0) {
                    outRect.bottom = spacing
                }
                outRect.left = spacing
            }
            3 -> {//右侧
                outRect.top = 0
                outRect.bottom = 0
                if (itemPosition / 4 == 0) {
                    outRect.bottom = spacing
                }
                outRect.right = spacing
            }
            else -> {//中间
                outRect.top = 0
                outRect.bottom = 0
                if (itemPosition / 4 == 0) {
                    outRect.bottom = spacing
                }
                outRect.right = spacingHalf
                outRect.left = spacingHalf
            }
        }
    }
}
