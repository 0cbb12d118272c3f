/*
 * ViewPager that claims every gesture from its parent as soon as the gesture starts on it, so an
 * enclosing scrolling container cannot take over a swipe that begins here.
 */
package com.soltetec.newstar.base.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class ViewPagerConflicts @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : ViewPager(context, attributeSet) {

    // Keeps the parent from intercepting touches once a gesture starts here
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }
            // Only a cancel releases the claim. All other actions pass straight through to normal
            // ViewPager dispatch.
            MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
