/*
 * Base for loading overlays. It forwards visibility changes to an optional listener and requires
 * subclasses to show a load percent and to offer a mode that hides part of their content.
 */
package com.tencent.liteav.demo.play.tips.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.liteav.demo.play.listener.ViewVisibilityChangedListener

abstract class BaseNetLoading : RelativeLayout {
    var viewVisibilityChangedListener: ViewVisibilityChangedListener? = null

    constructor(context: Context) : super(context)

    /**
     * Same forwarding as the error views; changedView may be an ancestor whose visibility changed.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (viewVisibilityChangedListener != null) {
            viewVisibilityChangedListener!!.onViewVisibilityChanged(changedView, visibility)
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    abstract fun setOnlyLoading()

    abstract fun updateLoadingPercent(percent: Int)
}
