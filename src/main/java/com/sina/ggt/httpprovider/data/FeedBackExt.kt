/*
 * Mutable holder of a feedback item's text, related ids and two Long timestamps; a no-argument
 * instance has empty strings and zeros.
 */
package com.sina.ggt.httpprovider.data

data class FeedBackExt(
        var content: String? = "",
        var commentId: String? = "",
        var commentTime: Long? = 0,
        var sendTime: Long? = 0,
        var roomNo: String? = "",
        var periodNo: String? = "",
        var newsId: String? = "",
        var messageId: String? = ""
)
