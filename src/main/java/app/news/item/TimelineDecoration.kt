/*
 * Draws a timeline down the left side of a RecyclerView. getItemOffsets reserves a 17dp left inset
 * on every item. onDraw then places a brand-colored 3dp dot 24dp below each visible child's top,
 * at x equal to that child's left decoration width. Divider-colored vertical segments join each
 * dot to its neighbours, so consecutive items form one continuous line. One shared Paint is
 * recoloured before each draw step.
 */
package app.news.item

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ext.ColorUtils
import app.util.DensityUtils

/**
 * desc:时间轴画布
 */
class TimelineDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * Colors resolve lazily, on first draw, from the captured context.
     */
    private val brandColor by lazy { ColorUtils.getColor(context, com.nortevio.silver.R.color.common_brand) }
    private val dividerColor by lazy { ColorUtils.getColor(context, com.hyphenate.im.R.color.divider) }

    private val dotRadius = DensityUtils.dp(3)

    private val circleTopOffset = DensityUtils.dp(24)

    private val leftOffset = DensityUtils.dp(17)

    /**
     * Its 0.5dp stroke width sets both the line thickness and the gap around each dot.
     */
    private val linePaint: Paint by lazy {
        Paint().apply {
            style = Paint.Style.FILL
            color = brandColor
            strokeWidth = DensityUtils.dp(0.5f).toFloat()
            isAntiAlias = true
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftOffset
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val layoutManager = parent.layoutManager
        val childCount = parent.childCount

        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val leftWidth = layoutManager!!.getLeftDecorationWidth(child)
            val itemPosition = parent.getChildAdapterPosition(child)

            // The shared paint still holds the divider color from the previous child, so it must
            // be reset before drawing the dot.
            linePaint.color = brandColor
            val cx = leftWidth.toFloat()

            val cy = (child.top + circleTopOffset).toFloat()
            //圆心
            c.drawCircle(cx, cy, dotRadius.toFloat(), linePaint)

            //垂直线
            linePaint.color = dividerColor
            // The first adapter item only draws downward, so the line starts at its dot. A child
            // with no adapter position (-1) takes the other branch.
            if (itemPosition == 0) {
                // Starts strokeWidth + dotRadius below the centre so the line does not overlap the
                // dot.
                c.drawLine(cx, cy + linePaint.strokeWidth + dotRadius, cx, child.bottom.toFloat(), linePaint)
            } else {
                //底部到下一截点
                c.drawLine(cx, cy + linePaint.strokeWidth + dotRadius, cx, child.bottom.toFloat(), linePaint)

                //顶部到上一截点
                c.drawLine(cx, child.top.toFloat(), cx, cy - linePaint.strokeWidth - dotRadius, linePaint)

            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
    }
}
