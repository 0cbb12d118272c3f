/*
 * Runnable that finds trade_grade_rv in the activity and asks its layout manager to scroll to the
 * stored position. It does nothing if no layout manager is set.
 */
package com.soltetec.newstar.module.fdzq

import androidx.recyclerview.widget.RecyclerView
import com.soltetec.newstar.R

class ScrollToPositionTask(private val position: Int, private val activity: TradeGradleActivity) : Runnable {

    override fun run() {
        val gradeRv = activity.findViewById<RecyclerView>(R.id.trade_grade_rv)
        gradeRv.layoutManager?.scrollToPosition(position)
    }
}
