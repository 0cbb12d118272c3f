/*
 * Reserves a gap right of and below each item in getItemOffsets and paints those same gaps in
 * onDraw. Both ask hasGap, so the space that is reserved and the space that is painted always
 * match. Builder collects the settings and resolves the colour resource only in build().
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Gaps between list items, filled with one colour: [horizontalSpace] px right of each item and
 * [verticalSpace] px below it. The last item gets its gaps only when [drawLastLine] is true.
 * Made with [Builder].
 */
class SpaceItemDecoration private constructor(
    private val horizontalSpace: Float,
    private val verticalSpace: Float,
    color: Int,
    private val drawLastLine: Boolean
) : RecyclerView.ItemDecoration() {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
        style = Paint.Style.FILL
    }

    /**
     * Children being removed or not yet bound report NO_POSITION and get no gap. Example: with 5
     * items and drawLastLine false, positions 0 to 3 get gaps and 4 does not. With no adapter the
     * count is 0, so gaps appear only when drawLastLine is true.
     */
    private fun hasGap(parent: RecyclerView, position: Int): Boolean {
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && (drawLastLine || position < count - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasGap(parent, parent.getChildAdapterPosition(view))) {
            // The float sizes are truncated here, so a 2.7 px space reserves 2 px.
            outRect.set(0, 0, horizontalSpace.toInt(), verticalSpace.toInt())
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasGap(parent, parent.getChildAdapterPosition(child))) {
                continue
            }
            // The bottom strip runs horizontalSpace past the child's right edge, so it also fills
            // the corner where the two gaps meet.
            if (verticalSpace > 0) {
                c.drawRect(child.left.toFloat(), child.bottom.toFloat(),
                    child.right + horizontalSpace, child.bottom + verticalSpace, paint)
            }
            if (horizontalSpace > 0) {
                // The right strip covers only the child's height, because the corner below it is
                // already painted by the bottom strip.
                c.drawRect(child.right.toFloat(), child.top.toFloat(),
                    child.right + horizontalSpace, child.bottom.toFloat(), paint)
            }
        }
    }

    class Builder(private val context: Context) {
        private var horizontalSpace = 0f
        private var verticalSpace = 0f
        private var colorRes = 0
        private var drawLastLine = false

        fun setHorizontalSpace(space: Float) = apply { horizontalSpace = space }

        fun setVerticalSpace(space: Float) = apply { verticalSpace = space }

        /** The gap colour as a colour resource; 0 leaves the gaps transparent. */
        fun setColor(@ColorRes color: Int) = apply { colorRes = color }

        fun setDrawLastLine(draw: Boolean) = apply { drawLastLine = draw }

        fun build(): SpaceItemDecoration {
            // The colour resource is resolved with the builder's context only at this point, so
            // setColor can be called before or after the other setters.
            val color = if (colorRes != 0) ContextCompat.getColor(context, colorRes) else 0
            return SpaceItemDecoration(horizontalSpace, verticalSpace, color, drawLastLine)
        }
    }
}
