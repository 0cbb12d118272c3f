package com.sina.ggt.httpprovider.data.select

/**
 * flag 1 subscribes the strategy, 0 unsubscribes it.
 */
data class SubscribeRequest(val strategyId: String?, val flag: Int)
