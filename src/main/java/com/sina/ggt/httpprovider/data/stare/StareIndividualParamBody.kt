package com.sina.ggt.httpprovider.data.stare

/**
 * 盯盘个股异动请求参数body
 */
data class StareIndividualParamBody(
    val endTime: Long? = 0,
    val limit: Int = 0,
    val market: String,
    val symbol: String
)
