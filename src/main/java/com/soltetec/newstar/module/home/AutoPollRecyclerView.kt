/*
 * Scrolls its content sideways on its own. AutoPollTask scrolls by SCROLL_DP pixels and reposts
 * itself with no delay, so movement repeats on each pass of the message loop while both flags are
 * true. Nothing moves until autoPollTask is posted.
 */
package com.soltetec.newstar.module.home

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class AutoPollRecyclerView(context: Context?, attributeSet: AttributeSet?) :
    RecyclerView(context!!, attributeSet) {

    @Volatile
    private var autoPollEnabled = true

    @Volatile
    private var pollingActive = true

    companion object {
        private const val SCROLL_DP = 2
        private const val SCROLL_DELAY = 0L
    }

    @Suppress("MemberVisibilityCanBePrivate")
    class AutoPollTask(rv: AutoPollRecyclerView?) : Runnable {

        val recycler: AutoPollRecyclerView? = rv

        override fun run() {
            if (recycler == null || !recycler.autoPollEnabled  || !recycler.pollingActive) return
            // The lock is the class object, so it is shared by every instance.
            synchronized(AutoPollRecyclerView::class.java) {
                recycler?.let {
                    try {
                        it.scrollBy(SCROLL_DP, 0)
                    } catch (e: Exception) {

                    }
                    it.postDelayed(it.autoPollTask, SCROLL_DELAY)
                }
            }
        }


    }

    var autoPollTask: AutoPollTask = AutoPollTask(this)


    /**
     * Returning false leaves touches unconsumed, so they pass on to the parent.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // 不消费触摸事件
        return false
    }

}
