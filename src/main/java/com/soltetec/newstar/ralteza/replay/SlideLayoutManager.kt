/*
 * A LinearLayoutManager whose scrolling in both directions can be turned off while keeping the
 * normal behaviour when it is on.
 */
package com.soltetec.newstar.ralteza.replay

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SlideLayoutManager @JvmOverloads constructor(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL
) : LinearLayoutManager(context, orientation, false) {

    /**
     * When false, both canScroll methods report false, so the RecyclerView ignores scroll gestures
     * in either orientation.
     */
    var scrollEnabled = true

    override fun canScrollHorizontally(): Boolean {
        return if (scrollEnabled) {
            super.canScrollHorizontally()
        } else {
            false
        }
    }

    override fun canScrollVertically(): Boolean {
        return if (scrollEnabled) {
            super.canScrollVertically()
        } else {
            false
        }
    }
}
