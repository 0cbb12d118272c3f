/*
 * A NestedScrollView whose touch scrolling can be switched off at runtime through the scroll flag.
 */
package com.soltetec.newstar.ralteza.replay

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class ProhibitScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    /**
     * When false, touch events are consumed here without being passed to the scrolling logic.
     */
    var scroll = true

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return if (scroll) {
           return super.onTouchEvent(ev)
        } else {
            true
        }
    }
}
