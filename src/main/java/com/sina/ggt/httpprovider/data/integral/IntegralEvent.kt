/*
 * Pairs one fixed IntegralGood with a widget-refresh flag that defaults to false.
 */
package com.sina.ggt.httpprovider.data.integral

data class IntegralEvent(val integralGood: IntegralGood,
                         var needRefreshWidget: Boolean = false)
