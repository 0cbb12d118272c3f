/*
 * Provides the shared base for the error overlays. It holds a retry callback that subclasses read
 * when their retry control is tapped, forwards visibility changes to an optional listener, and
 * leaves updateTips abstract so each subclass decides how to show a code and message.
 */
package com.tencent.liteav.demo.play.tips.error

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.liteav.demo.play.listener.ViewVisibilityChangedListener

abstract class BaseErrorView : RelativeLayout {
    private var mOnRetryClickListener: OnRetryClickListener? = null

    val onRetryClickListener: OnRetryClickListener?
        get() = mOnRetryClickListener

    var viewVisibilityChangedListener: ViewVisibilityChangedListener? = null

    constructor(context: Context) : super(context) {
        // A clickable view consumes touches, so they do not fall through to views beneath the
        // overlay. All three constructors set this.
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        isClickable = true
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        isClickable = true
    }

    fun setOnRetryClickListener(l: OnRetryClickListener) {
        mOnRetryClickListener = l
    }

    /**
     * Android calls this for changes on this view and on its ancestors, so changedView may be a
     * parent; both values are passed on unchanged.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (viewVisibilityChangedListener != null) {
            viewVisibilityChangedListener!!.onViewVisibilityChanged(changedView, visibility)
        }
    }

    abstract fun updateTips(code: Int, msg: String? = null)
    
    interface OnRetryClickListener {
        fun onRetryClick()
    }
}
