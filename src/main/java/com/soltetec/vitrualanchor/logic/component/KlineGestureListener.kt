/*
 * Subclasses ChartScrollHelper, overriding half to return its argument minus one.
 */
package com.soltetec.vitrualanchor.logic.component

import chart.touch.ChartScrollHelper

class KlineGestureListener : ChartScrollHelper() {

    override fun half(value: Int): Int = value - 1
}
