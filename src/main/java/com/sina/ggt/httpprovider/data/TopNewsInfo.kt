/*
 * Holds one news item's title, id, show time, extra attributes and hit count, each of which may be
 * null.
 */
package com.sina.ggt.httpprovider.data

data class TopNewsInfo(
    val title: String? = null,
    val showTime: String? = "",
    val newsId: String? = null,
    val attributes: ExtraInfo? = null,
    val hitCount: Long? = null
)
