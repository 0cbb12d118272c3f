package com.sina.ggt.httpprovider.data

/**
 * Positive detail text with its update time, which defaults to zero.
 */
data class TodayGood(val positiveDetail: String, val updateTime: Long = 0)
