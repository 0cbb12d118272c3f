/*
 * Hides the activity's keyboard at the start of each touch, and returns false so the touched view
 * still handles the event.
 */
package com.soltetec.newstar.module.me.modify

import android.view.MotionEvent
import android.view.View

internal class HideKeyboardOnTouchListener(private val activity: ModifyTradePsActivity) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard()
        }
        return false
    }
}
