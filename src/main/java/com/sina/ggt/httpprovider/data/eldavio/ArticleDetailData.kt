/*
 * Article detail whose collect() is true only when isCollect equals 1.
 */
package com.sina.ggt.httpprovider.data.eldavio

data class ArticleDetailData(
    var isCollect: Int = 0,
    val title: String? = "",
    val newsId: String? = ""
) {
    fun collect(): Boolean = isCollect == 1
}
