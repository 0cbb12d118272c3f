/*
 * Pairs a Long trading day with a count and a net sum; every field defaults to null.
 */
package com.sina.ggt.httpprovider.data.quote

data class DishFundChartBean(val tradingDay: Long? = null, val onNum: Int? = null, val netSum: Double? = null)
