/*
 * Extends ViewFlipper to keep its own wrapping index and report it on each showNext.
 */
package com.soltetec.newstar.module.quote.detail.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper

class MyViewFlipper(context: Context, attrs: AttributeSet) : ViewFlipper(context, attrs) {

    var currentIndex = 0
    var count = 0
    private var onNextChangeListener: ((index: Int) -> Unit)? = null

    fun setOnNextChangeListener(onNextChangeListener: (index: Int) -> Unit) {
        this.onNextChangeListener = onNextChangeListener
    }

    /**
     * With count 3 the index goes 0, 1, 2, 0. If count is 0, or the index is at or above count,
     * the index stays put and the listener is not called.
     */
    override fun showNext() {
        super.showNext()
        when {
            currentIndex < count - 1 -> {
                currentIndex += 1
            }
            currentIndex == count - 1 -> {
                currentIndex = 0
            }
        }
        // 只回调有效的下标
        if (currentIndex in 0 until count) {
            onNextChangeListener?.invoke(currentIndex)
        }
    }

}
