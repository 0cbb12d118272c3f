package com.sina.ggt.httpprovider.data.stare

/**
 * 盯盘大盘请求参数body
 */
data class StareParamBody(
    val endTime: Long? = 0,
    val limit: Int = 0
)
