package com.sina.ggt.httpprovider.data

/**
 * A banner page holding a nullable total count and a nullable news list.
 */
data class TopNewsBanner(val total: Int? = 0, val data: List<TopNewsInfo>? = null)
