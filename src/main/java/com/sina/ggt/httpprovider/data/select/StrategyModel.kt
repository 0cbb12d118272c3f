package com.sina.ggt.httpprovider.data.select

/**
 * A strategy's name and the time a stock entered it.
 */
data class StrategyModel(var name: String? = null, var inTime: Long? = null)
