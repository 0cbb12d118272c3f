/*
 * Base for chart item views whose KlineGestureListener shows and hides a highlight. While a
 * highlight shows, the parent is told not to intercept touches so the gesture stays with the
 * chart. When it hides, interception is allowed again and dismissItem lets the subclass clear its
 * item display.
 */
package com.soltetec.newstar.module.quote.dragon.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import chart.ItemListener
import chart.gesture.ChartHighlightListener
import chart.gesture.KlineGestureListener

abstract class ChildItemView(
    context: Context,
    attr: AttributeSet?,
) : LinearLayout(context, attr) {

    var mListener: ItemListener? = null
    var hideListener: ItemListener? = null
    val mGestureListener = KlineGestureListener()

    init {
        mGestureListener.setHighlightListener(object : ChartHighlightListener {
            override fun onHighlightHide() {
                // Without a parent, neither the touch reset nor dismissItem runs.
                parent?.let {
                    it.requestDisallowInterceptTouchEvent(false)
                    dismissItem()
                }
            }

            override fun onHighlightShow() {
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        })
        mGestureListener.configureAutoReset(false, 1500L)
    }


    fun setUpdateListener(listener: ItemListener) {
        mListener = listener
    }

    abstract fun dismissItem()

}
