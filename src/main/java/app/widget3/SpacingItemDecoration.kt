/*
 * Sets per-position item offsets in one of three modes. compact wins over grouped, and negative dp
 * values pull items toward or over their neighbours.
 */
package app.widget3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DpUtil

/**
 * 按紧凑或分组模式设置列表项偏移
 */
class SpacingItemDecoration(private var grouped: Boolean, private var compact: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if(compact) {
            if (position == 0) {
                outRect.left = DpUtil.dpToPx(8f)
            } else {
                // Every item after the first shifts 7 dp left and keeps 8 dp on its right.
                outRect.left = DpUtil.dpToPx(-7f)
                outRect.right = DpUtil.dpToPx(8f)
            }
        }else{
            if (grouped) {
                if (position == 0) {
                    outRect.left = DpUtil.dpToPx(8f)
                } else if (position == 1) {
                    outRect.left = DpUtil.dpToPx(-6f)
                    outRect.right = DpUtil.dpToPx(8f)
                } else {
                    // From position 2 on, odd positions repeat position 1's offsets and even ones
                    // repeat position 0's, each raised 8 dp. A NO_POSITION of -1 gives -1 % 2 ==
                    // -1, so it takes the even branch.
                    if (position % 2 == 1) {
                        outRect.left = DpUtil.dpToPx(-6f)
                        outRect.right = DpUtil.dpToPx(8f)
                        outRect.top = DpUtil.dpToPx(-8f)
                    } else {
                        outRect.left = DpUtil.dpToPx(8f)
                        outRect.top = DpUtil.dpToPx(-8f)
                    }
                }
            } else {
                if (!grouped) {
                    when (position) {
                        // Without grouping, only the first item gets a 15 dp left offset.
                        0 -> outRect.left = DpUtil.dpToPx(15f)
                    }
                }

            }
        }
    }
}
