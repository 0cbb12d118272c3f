/*
 * Hides the activity's soft keyboard as soon as a touch starts on the view, and returns false so
 * the view still processes the rest of the touch normally.
 */
package com.soltetec.newstar.module.me.reset

import android.view.MotionEvent
import android.view.View

internal class TouchListener(val activity: ResetTradePassWordActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            ResetTradePassWordActivity.hideSoftInput(activity)
        }
        return false
    }
}
