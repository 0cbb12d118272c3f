/*
 * Helpers for RecyclerView lists. A scroll listener shows or hides a view by the accumulated
 * vertical scroll. Two factories build LinearLayoutManagers whose vertical scrolling is fixed on
 * or off, and a last helper sums view heights.
 */
package com.soltetec.newstar.module.select.quantstock.patternselect.detail

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.isGone
import app.ext.isVisible
import app.ext.setGone
import app.ext.setVisible
import kotlin.math.abs

// 根据 RecyclerView 累计的纵向滑动距离显示或隐藏 view
fun toggleViewOnScroll(rv: RecyclerView, view: View, threshold: Int, offset: Int) {
    // The list must already have a LinearLayoutManager when this is called, or the cast throws.
    val layoutManager = rv.layoutManager as LinearLayoutManager
    // A running total that every onScrolled call of this listener shares.
    var dy = 0
    rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy1: Int) {
            super.onScrolled(recyclerView, dx, dy1)

            val position = layoutManager.findFirstVisibleItemPosition()
            // Whenever item 1 is first visible, the total restarts at offset + threshold before
            // this frame's delta is added; with threshold 100 and offset 20, a delta of 5 gives
            // 125, so the view shows.
            if (position == 1) {
                dy = offset + threshold
            }
            dy += dy1
            if (abs(dy) > threshold && !view.isVisible()) {
                view.setVisible()
            } else if (abs(dy) <= threshold && !view.isGone()) {
                view.setGone()
            }
        }
    })
}

// 创建一个不允许纵向滚动的 LinearLayoutManager
fun createNonScrollableLayoutManager(context: Context): LinearLayoutManager {
    return object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return false
        }
    }
}

// 创建一个允许纵向滚动的 LinearLayoutManager
fun createScrollableLayoutManager(context: Context): LinearLayoutManager {
    return object : LinearLayoutManager(context) {
        override fun canScrollVertically(): Boolean {
            return true
        }
    }
}

/**
 * Returns 0 when no views are passed, and a view that has not been laid out yet adds 0.
 */
fun sumHeights(vararg views: View): Int {
    return views.sumOf { it.height }
}
