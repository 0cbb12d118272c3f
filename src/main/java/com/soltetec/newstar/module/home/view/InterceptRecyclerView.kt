/*
 * Locks vertical scrolling when the list comes to rest at its bottom while the nested pager has
 * content. At the same moment it disables pull-to-refresh on the bound SmartRefreshLayout and
 * posts TabSlideChangeEvent(true) on EventBus; coming to rest at the top reverses all three. Every
 * scroll step also turns the scroll offset into an alpha from 0 to 255 for the listener.
 * bindLayoutManagerAndListener must be called first, because it installs both the lockable layout
 * manager and the scroll listener.
 */
package com.soltetec.newstar.module.home.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import ext.dp
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.sina.ggt.httpprovider.data.event.TabSlideChangeEvent
import org.greenrobot.eventbus.EventBus

class InterceptRecyclerView(context: Context, attrs: AttributeSet?) : androidx.recyclerview.widget.RecyclerView(context, attrs) {

    /**
     * Optional; when it is null the lock and unlock steps still run but leave refresh alone.
     */
    private var refreshLayout: SmartRefreshLayout? = null

    // 滚动时回调 (-1, 透明度)
    private var onScrollChangeUpdateListener: ((Int, Int) -> Unit)? = null

    /**
     * Holds the last alpha that updateAlpha computed, so callers can read it without waiting for
     * the next scroll.
     */
    var mCurrentAlpha = 0

    //首页ViewPager是否有展示
    private var viewPagerHasContent = false

    // 是否可以上下滑动
    private var verticalScrollEnabled = true

    fun bindLayoutManagerAndListener(context: Context) {
        // Replaces any earlier layout manager; the override ties canScrollVertically to
        // verticalScrollEnabled, which is how the bottom lock stops touch scrolling.
        layoutManager = object : androidx.recyclerview.widget.LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return super.canScrollVertically() && verticalScrollEnabled
            }
        }
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The edge checks run only once scrolling settles, so a fling that passes the
                // bottom locks only after it stops.
                if (newState == SCROLL_STATE_IDLE) {
                    val itScrollY = recyclerView.computeVerticalScrollOffset()
                    if (itScrollY <= 0) {
                        //到顶
                    } else {
                        //到底
                        if (!recyclerView.canScrollVertically(1)) {
                            // 需要获取ViewPager实际渲染的内容数量 如果没有内容就不需要去禁掉
                            if (viewPagerHasContent) {
                                // 滚到底了需要禁止上下滑动
                                verticalScrollEnabled = false
                                // 通知已滑到底部
                                EventBus.getDefault().post(TabSlideChangeEvent(true))
                                refreshLayout?.setEnableRefresh(false)
                            }
                        }
                    }
                    // This check is separate from the one above, and it also needs the list to be
                    // unable to scroll up; when the pager has no content, neither branch changes
                    // state or posts events.
                    if (itScrollY <= 0 && !recyclerView.canScrollVertically(-1)) {
                        // 需要获取ViewPager实际渲染的内容数量 如果没有内容就不需要去禁掉
                        if (viewPagerHasContent) {
                            //滑到顶了需要打开上下滑动
                            verticalScrollEnabled = true
                            //通知已滑到顶部
                            EventBus.getDefault().post(TabSlideChangeEvent(false))
                            refreshLayout?.setEnableRefresh(true)
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateAlpha(recyclerView, dy)
            }
        })
    }

    fun setRefreshLayout(refreshLayout: SmartRefreshLayout) {
        this.refreshLayout = refreshLayout
    }

    fun setOnScrollChangeUpdateListener(listener: ((Int, Int) -> Unit)?) {
        onScrollChangeUpdateListener = listener
    }

    fun setViewPagerHasContent(hasContent: Boolean) {
        viewPagerHasContent = hasContent
    }

    /**
     * 启用上下滑动
     */
    fun enableVerticalScroll() {
        verticalScrollEnabled = true
    }

    // 根据滚动偏移计算透明度(0~255)并回调
    private fun updateAlpha(it: RecyclerView, dy: Int) {
        val itScrollY = it.computeVerticalScrollOffset()
        // Both branches scale the offset linearly up to SCROLL_THRESHOLD and use 255 beyond it;
        // with a 150 px threshold, an offset of 75 px gives 255 / 150 * 75 = 127.
        if (itScrollY > dy) {
            if (itScrollY >= SCROLL_THRESHOLD) {
                mCurrentAlpha = 255
                onScrollChangeUpdateListener?.invoke(-1, mCurrentAlpha)
            } else {
                mCurrentAlpha = (255f / SCROLL_THRESHOLD * itScrollY).toInt()
                onScrollChangeUpdateListener?.invoke(-1, mCurrentAlpha)
            }
        } else {
            if (itScrollY <= SCROLL_THRESHOLD) {
                val top: Int = SCROLL_THRESHOLD - itScrollY
                mCurrentAlpha = if (top <= 0) {
                    0
                } else {
                    (255f / SCROLL_THRESHOLD * itScrollY).toInt()
                }
            } else {
                mCurrentAlpha = 255
            }
            // In this branch the listener is called once after either assignment; the first
            // argument is always -1.
            onScrollChangeUpdateListener?.invoke(-1, mCurrentAlpha)
        }
    }

    companion object {
        /**
         * Set once as 50 dp in pixels, so the fade distance follows screen density.
         */
        val SCROLL_THRESHOLD = 50.dp()
    }

}
