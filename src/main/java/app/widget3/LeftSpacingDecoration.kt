/*
 * Gives every RecyclerView item a 15 dp left offset, converted to pixels, and leaves the other
 * sides untouched.
 */
package app.widget3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DpUtil

/**
 * 每项左侧留 15dp 间距
 */
class LeftSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = DpUtil.dpToPx(15f)
    }
}
