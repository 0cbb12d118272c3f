/*
 * Makes a RecyclerView page vertically one item at a time and turns scroll states into
 * OnPageChangeListener callbacks. A PagerSnapHelper snaps scrolling so that one item fills each
 * page. onAttachedToWindow attaches that snap helper, and when the host is a DirectionRecyclerView
 * it keeps a reference to it and registers a child attach listener on it. When scrolling goes
 * idle, the snapped position is reported and saved in lastPosition; while dragging, the current
 * page is reported. scrollVerticallyBy updates scrollable, which both blocks scrolling and
 * silences the idle callback while the activity requests landscape.
 */
package com.soltetec.microcourse.ui.widget.layoutmanager

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.ext.NumberUtils
import app.util2.DeviceInfo2
import com.soltetec.newstar.module.headline.shortvideo.widget.DirectionRecyclerView
import pager.OnPageChangeListener

class ViewPagerLayoutManager(context: Context?) : LinearLayoutManager(context) {
    var recyclerView: DirectionRecyclerView? = null
    /**
     * Created on first use; onScrollStateChanged relies on onAttachedToWindow having already
     * attached it to the list.
     */
    private val snapHelper by lazy { PagerSnapHelper() }
    var pageListener: OnPageChangeListener? = null
    /**
     * Position of the last page reported by the idle callback; comparing it with the new snap
     * position tells a repeated stop at either end apart from a first arrival there.
     */
    var lastPosition = 0
    var context = context
    /**
     * Written by scrollVerticallyBy on every scroll step and read on idle, so it reflects the
     * orientation seen during the most recent scroll.
     */
    private var scrollable = true
    /**
     * The value -1 means none; any other value is passed to onPageReleased when a detach leaves a
     * single child.
     */
    var pendingPosition = -1

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        snapHelper.attachToRecyclerView(view)
        if (view is DirectionRecyclerView) {
            recyclerView = view
            // Removing before adding keeps the listener registered only once if the same list is
            // attached again.
            view.removeOnChildAttachStateChangeListener(childAttachListener)
            view.addOnChildAttachStateChangeListener(childAttachListener)
        }
    }

    override fun onScrollStateChanged(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                //滚动停止
                val findSnapView = snapHelper.findSnapView(this) ?: return
                val position = getPosition(findSnapView)
                pageListener?.let { listener ->
                    if (childCount == 1 && scrollable) {
                        var rightBounceFlag = false
                        var leftBounceFlag = false
                        // Example: with 5 items, settling on position 4 while lastPosition is
                        // already 4 and the list reports isDriftingRight() gives isBottom true;
                        // arriving at 4 from 3 gives false.
                        if (position == itemCount - 1) {
                            recyclerView?.let {
                                //最后一条数据,且停在上次的位置
                                if (it.isDriftingRight() && lastPosition == position) {
                                    rightBounceFlag = true
                                }
                            }
                        }
                        // The same check at position 0, using isDriftingLeft(), sets isLastPage.
                        if (position == 0) {
                            recyclerView?.let {
                                //第一条数据,且停在上次的位置
                                if (it.isDriftingLeft() && lastPosition == position) {
                                    leftBounceFlag = true
                                }
                            }
                        }
                        listener.onPageSelected(position = position, isBottom = rightBounceFlag, isLastPage = leftBounceFlag)
                        // Saved only after the listener has been called, so the flags above
                        // compare against the previous page.
                        lastPosition = position
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                //正在拖动
                val findSnapView = snapHelper.findSnapView(this) ?: return
                val position = getPosition(findSnapView)
                pageListener?.let { listener ->
                    var scrollFlag = false
                    recyclerView?.let {
                        // isDown is true only while the last item is dragged with
                        // isDriftingRight(); for every other position it stays false.
                        if (position == itemCount - 1) {
                            //拖动最后一条数据时
                            if (it.isDriftingRight()) {
                                scrollFlag = true
                            }
                        }
                    }
                    listener.onPageDrag(isDown = scrollFlag, position = position)
                }
            }
        }
    }

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            pageListener?.let {
                // Reports the attached child's position, and whether the list's mDrift, passed
                // through NumberUtils.orZero, is zero or above.
                it.onPageState(getPosition(view), NumberUtils.orZero(recyclerView?.mDrift) >= 0)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            pageListener?.let {
                // Fires only when a detach leaves a single child on screen.
                if (this@ViewPagerLayoutManager.childCount == 1) {
                    it.onPageIdle()
                }
                if (pendingPosition != -1) {
                    if (this@ViewPagerLayoutManager.childCount == 1) {
                        it.onPageReleased(pendingPosition)
                    }
                }
            }
        }
    }

    override fun scrollVerticallyBy(
        dy: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        // Reads the host activity's requested orientation on every scroll step; only the exact
        // SCREEN_ORIENTATION_LANDSCAPE value blocks scrolling, and other landscape constants still
        // scroll.
        val activity = DeviceInfo2.findActivity(context)
        val requestedOrientation = activity.requestedOrientation
        scrollable = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            false
        } else {
            true
        }
        // Returning 0 tells RecyclerView that no distance was consumed, so the list does not move.
        return if (scrollable)
            super.scrollVerticallyBy(dy, recycler, state)
        else
            0
    }
}
