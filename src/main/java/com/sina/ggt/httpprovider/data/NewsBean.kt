/*
 * Holds a news item's text and an integer support flag.
 */
package com.sina.ggt.httpprovider.data

data class NewsBean(
    val content: String,
    private val isSupport: Int,
    val medias: List<Any>,
    val stockList: String,
    val supports: List<Any>,
    val title: String
) {

    fun isSupport(): Int {
        return isSupport
    }

    /**
     * True only when the flag is exactly 1.
     */
    fun support(): Boolean {
        return isSupport == 1
    }

}
