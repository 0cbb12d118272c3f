/*
 * Models a quote news item whose origin source picks a category label, with extra fields for
 * parsed content, a linked stock and read state.
 */
package com.sina.ggt.httpprovider.data.home

import com.lorneza.data.Stock

data class HomeQuoteNews(
        var originSource: Int? = null,
        var publishDate: Long? = null,
        var content: String? = null
) {

    /**
     * Sources 1, 2 and 3 map to fixed labels, and null or any other value gives an empty string.
     */
    val contentType: String
        get() = when (originSource) {
            1 -> "动态"
            2 -> "公告"
            3 -> "研报"
            else -> ""
        }
    /**
     * This field and the ones below sit in the class body, so the generated equals, hashCode,
     * toString and copy leave them out.
     */
    var newsContent: QuoteNewsContent? = null

    var stock: Stock? = null

    var isRead: Boolean = false
}
