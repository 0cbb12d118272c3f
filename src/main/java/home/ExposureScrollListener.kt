/*
 * Forwards NestedScrollView scroll events to a VisibilityListener and tells it when any view in a
 * fixed set switches between shown and hidden. Each view's tag holds the last state reported for
 * it. The shared VisibilityChecker decides visibility here and in ExposureTracker.
 */
package home

import android.graphics.Rect
import android.view.View
import androidx.core.widget.NestedScrollView

class ExposureScrollListener constructor(private val viewsAndListener: Pair<List<View>, VisibilityListener>) :
    NestedScrollView.OnScrollChangeListener {
    fun getTrackedViews(): Pair<List<View>, VisibilityListener> {
        return viewsAndListener
    }

    fun notifyVisibleViews() {
        viewsAndListener.first.filter { it.isShown }.forEach {
            val shown = visibilityChecker.isViewShown(it)
            // A tag that is not yet a Boolean reads as null, so the first check always reports.
            // Views that are not shown are skipped and keep their old tag.
            if (shown != (it.tag as? Boolean)) {
                it.tag = shown
                getTrackedViews().second.onVisibilityChanged(it, shown)
            }
        }
    }

    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        viewsAndListener.second.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY)
    }

    companion object {
        val visibilityChecker = VisibilityChecker()
    }


    class VisibilityChecker {
        fun isViewShown(view: View?): Boolean {
            if (view == null) {
                return false
            }

            return isViewShownAt(view, 0)
        }

        // 视图上半部分在父布局中可见即视为可见
        fun isViewShownAt(view: View, position: Int): Boolean {
            val rect = Rect()
            val w = view.width
            val h = view.height / 2
            // Half the height uses integer division, so a view 1 pixel tall gets h = 0 and counts
            // as hidden.
            if (w <= 0 || h <= 0) {
                return false
            }

            rect.set(0, 0, w, h)

            // A view with no parent counts as shown. Otherwise the parent clips the rect to the
            // part that is visible.
            return view.parent == null || view.parent.getChildVisibleRect(view, rect, null)
        }
    }
}
