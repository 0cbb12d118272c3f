/*
 * Holds one news item as a mutable data class whose fields are all nullable with null defaults,
 * except isRead, which starts false.
 */
package com.sina.ggt.httpprovider.data.home

/**
 * Nested attributes may be null, so callers must check it before calling isVideo; columnCodes and
 * appImageUrlList may also be null rather than empty.
 */
data class NewsInfoData(var newsId: String? = null,
                        var title: String? = null,
                        var content: String? = null,
                        var introduction: String? = null,
                        var showTime: Long? = null,
                        var sortTimestamp: Long? = null,
                        var source: String? = null,
                        var columnCodes: List<String>? = null,
                        var appImageUrlList: List<String>? = null,
                        var attributes: NewsAttributesData? = null,
                        var isRead :Boolean= false  )
