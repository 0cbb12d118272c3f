package com.soltetec.newstar.support.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

import n.c0.a.a.a.e
import n.c0.a.a.a.h_2
import n.c0.a.a.a.i_2
import n.c0.a.a.b.b
import n.c0.a.a.b.c

/**
 * An empty loading footer which contain nothing
 */
class BallRefreshFooter @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, val defStyleAttr: Int = 0) : LoadingFooter(context, attrs, defStyleAttr), e {
    override fun a(noMoreData: Boolean): Boolean {
        return false
    }

    override fun getSpinnerStyle(): c {
        return c.d
    }

    /**
     * Returns this view itself, not a wrapped child.
     */
    override fun getView(): View {
        return this
    }

    /**
     * Colors are ignored; every callback below is likewise empty, and the ones returning a value
     * always give false or 0.
     */
    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun b(kernel: h_2, height: Int, maxDragHeight: Int) {

    }

    override fun e(refreshLayout: i_2, height: Int, maxDragHeight: Int) {

    }

    override fun i(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {

    }

    override fun h(refreshLayout: i_2, height: Int, maxDragHeight: Int) {

    }

    override fun d(): Boolean {
        return false
    }


    override fun c(percent: Float, offset: Int, height: Int) {

    }


    override fun g(refreshLayout: i_2, oldState: b, newState: b) {

    }

    override fun f(refreshLayout: i_2, success: Boolean): Int {
        return 0
    }
}
