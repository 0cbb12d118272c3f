/*
 * Response envelope: status code, server time, message and news items.
 */
package com.sina.ggt.httpprovider.data

data class NewsData(
    val code: Int,
    val currentTime: Long,
    val data: List<NewsItem>,
    val msg: String
)
