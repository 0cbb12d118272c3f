/*
 * Gesture listener whose half window is one less than the given horizontal count.
 */
package com.soltetec.newstar.module.quote.dragon.individual

import chart.gesture.KlineGestureListener as KlineChartGestureListener

class ReversedIndexMapper : KlineChartGestureListener() {

    override fun getHalfWindow(horizontal: Int): Int {
        return horizontal - 1
    }
}
