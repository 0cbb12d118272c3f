/*
 * Keeps registered LayoutHost views from overlapping vertically. addView stores each host once and
 * hooks its layout changes so that each change runs resolveOverlap on the shared instance.
 * removeView only drops the host from the list. When the changed view intersects another view, it
 * is shifted above or below that view with a 10dp gap, and its x is passed through unchanged. The
 * view list lives in the companion, so every instance shares it.
 */
package app.util

import android.content.Context
import android.graphics.RectF
import app.util.DensityUtils

class ViewOverlapResolver {
    companion object {
        @JvmField
        val instance = ViewOverlapResolver()
        private val views: MutableList<LayoutHost> = mutableListOf()
        private val spacing = DensityUtils.dp2px(10)
        private val extraOffset = DensityUtils.dp2px(50)

        @JvmStatic
        fun adjustView(host: ViewOverlapResolver, view: LayoutHost, x: Int, y: Int) {
            host.resolveOverlap(view, x, y)
        }

        @JvmStatic
        fun addView(view: LayoutHost) {
            if (views.contains(view)) return
            views.add(view)
            view.setLayoutChangeListener(object : LayoutChangeListener {
                override fun onLayoutChanged(top: Int, bottom: Int) {
                    adjustView(instance, view, top, bottom)
                }
            })
        }

        @JvmStatic
        fun removeView(view: LayoutHost) {
            views.remove(view)
        }
    }

    fun resolveOverlap(view: LayoutHost, x: Int, y: Int) {
        // A single registered view has nothing to collide with.
        if (views.size == 1) return
        val rectF = view.getLayoutRectF()
        for (v in views) {
            if (v == view) continue
            val otherRectF = v.getLayoutRectF()
            if (RectF.intersects(otherRectF, rectF)) {
                val moveY = when {
                    // A view whose center lies above the other's is moved above it, unless that
                    // reaches the top of the screen, in which case it goes below. When the view is
                    // not ready, the status bar height is counted in that check.
                    rectF.centerY() < otherRectF.centerY() -> { // move top
                        val top = otherRectF.top - spacing - rectF.height()
                        // top到状态栏的距离
                        val realTop = top + if (view.isReady()) 0 else -getStatusBarHeight(view.getCtx())
                        if (realTop <= 0) {
                            otherRectF.bottom + spacing - rectF.top
                        } else {
                            top - rectF.top
                        }
                    }
                    else -> {
                        // Otherwise the view goes below, unless its new bottom would pass the
                        // screen height, in which case it goes above; a view that is not ready
                        // adds 50dp to that check. moveY is measured from the current top: for
                        // example, other bottom 500, spacing 30 and top 480 give 50.
                        val bottom =
                            otherRectF.bottom + spacing + rectF.height() + if (view.isReady()) 0 else extraOffset
                        if (bottom > ScreenUtil.getScreenSize(view.getCtx())[1]) { // move top
                            otherRectF.top - spacing - rectF.height() - rectF.top
                        } else { // move bottom
                            otherRectF.bottom + spacing - rectF.top
                        }
                    }
                }
                // setOffset runs once for each overlapping view, and every moveY is computed from
                // the rectangle read before the loop.
                view.setOffset(x.toFloat(), moveY)
            }
        }
    }

    /**
     * 获取status bar height
     */
    fun getStatusBarHeight(context: Context): Int {
        // Looks up the platform's status_bar_height dimension by its name.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return context.resources.getDimensionPixelSize(resourceId)
    }

}
