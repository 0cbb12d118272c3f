package com.tencent.liteav.demo.play.tips.netchange

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.tencent.liteav.demo.play.listener.ViewVisibilityChangedListener

/**
 * Base for the overlay shown when playback would use mobile data: it shows a message and offers
 * to continue; a tap on "continue" goes to onNetChangeClickListener. Taps are consumed here.
 */
abstract class BaseNetChangeView : RelativeLayout {
    var onNetChangeClickListener: OnNetChangeClickListener? = null

    var viewVisibilityChangedListener: ViewVisibilityChangedListener? = null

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

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewVisibilityChangedListener?.onViewVisibilityChanged(changedView, visibility)
    }

    /**
     * The text to show, e.g. the size of the video; may be null.
     */
    abstract fun setMessage(msg: CharSequence?)

    interface OnNetChangeClickListener {
        fun onContinuePlay()
    }
}
