/*
 * Base for the overlay shown when a video ends. It forwards its visibility changes to
 * viewVisibilityChangedListener and keeps the replay listener that subclasses call. Every
 * constructor makes it clickable, so taps on it do not pass through to views below.
 */
package com.tencent.liteav.demo.play.tips.replay

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.liteav.demo.play.listener.ViewVisibilityChangedListener

/**
 * Base for the overlay shown when a video has finished; subclasses call
 * mOnReplayClickListener?.onReplay() from their replay button. Taps are consumed here.
 */
abstract class BaseReplayView : RelativeLayout {
    protected var mOnReplayClickListener: OnReplayClickListener? = null

    var viewVisibilityChangedListener: ViewVisibilityChangedListener? = null

    /**
     * Set in each constructor so every path consumes taps; a subclass may turn this off again.
     */
    constructor(context: Context) : super(context) {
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

    fun setOnReplayClickListener(l: OnReplayClickListener?) {
        mOnReplayClickListener = l
    }

    /**
     * Android also calls this when an ancestor's visibility changes, with changedView set to that
     * ancestor, so the listener can be told about views other than this one.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewVisibilityChangedListener?.onViewVisibilityChanged(changedView, visibility)
    }

    interface OnReplayClickListener {
        fun onReplay()
    }
}
