/*
 * Adapts the existing LoadingFooter view to SmartRefreshLayout's RefreshFooter interface so it can
 * serve as a load-more footer. The layout hosts this view itself in a fixed front position, and
 * every drag, state and color callback is left empty.
 */
package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshKernel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.constant.SpinnerStyle

/**
 * An empty loading footer which contain nothing
 */
class BallRefreshFooter @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : LoadingFooter(context, attrs, defStyleAttr), RefreshFooter {
    /**
     * Ignores the flag and returns false, so a no-more-data state is not shown by this footer.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // FixedFront keeps the footer in place in front of the content instead of moving with the
        // drag.
        return SpinnerStyle.FixedFront
    }

    override fun getView(): View {
        return this
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }


    override fun onHorizontalDrag(percent: Float, offset: Int, height: Int) {

    }


    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    /**
     * Returning zero asks the layout for no extra delay before it closes the footer.
     */
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        return 0
    }
}
