/*
 * Immutable data class around one nullable strategyId, compared by that value.
 */
package com.sina.ggt.httpprovider.data.select

data class SubscribeQueryRequest(val strategyId: String?)
