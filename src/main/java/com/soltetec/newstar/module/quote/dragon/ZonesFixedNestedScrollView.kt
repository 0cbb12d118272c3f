/*
 * Nested scroll view that stops intercepting a touch that lands inside one of the registered zone
 * views, so that touch reaches the child view. With no zones, or none visible, it intercepts as
 * its parent class does.
 */
package com.soltetec.newstar.module.quote.dragon

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.soltetec.newstar.support.widget.FixedNestedScrollView

class ZonesFixedNestedScrollView(context: Context, attrs: AttributeSet?) :
    FixedNestedScrollView(context, attrs) {

    private var zoneViews: List<View>? = null

    fun setZoneViews(views: List<View>?) {
        this.zoneViews = views
    }

    private fun hitTestZones(views: List<View>?, x: Int, y: Int): Boolean {
        views ?: return false
        return views.any {
            FixedNestedScrollView.isPointInView(it, x, y)
        }
    }

    //把null或者GONE屏蔽掉
    private fun hasVisibleZone(views: List<View?>?): Boolean {
        views ?: return false
        return views.any {
            it?.visibility == View.VISIBLE
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        // A null list, an empty list or a list with no VISIBLE view falls back to the normal
        // intercept logic.
        if (zoneViews == null || zoneViews?.isEmpty() == true || !hasVisibleZone(zoneViews)) {
            return super.onInterceptTouchEvent(ev)
        }

        // Raw screen coordinates are passed to isPointInView.
        val x = ev.rawX.toInt()
        val y = ev.rawY.toInt()
        if (hitTestZones(zoneViews, x, y)) {
            // Returning false leaves the gesture to the children, so the scroll view does not
            // scroll it.
            return false
        }

        return super.onInterceptTouchEvent(ev)
    }

}
