/*
 * Holds the fields of one news article, such as counts, author, columns, lock state and
 * timestamps. As a data class, its equals, hashCode and copy use every constructor property.
 */
package com.sina.ggt.httpprovider.data

data class NewsItem(
        val appImageUrlList: List<Any>,
        val attribute: Attributes,
        val author: Author,
        val authorId: String,
        val baseHitCount: Int,
        val basePraisesCount: Int,
        val columnBeans: List<ColumnBean>,
        val columnCodes: List<String>,
        val columnType: Int,
        val content: String,
        val dataType: Int,
        val ext: Any,
        val hitCount: Int,
        val id: Int,
        val introduction: String,
        val isShowColumn: Int,
        val isSupport: Int,
        val isVipsSubject: Int,
        val labels: List<Any>,
        val lockStatus: Int,
        val newsId: String,
        val newsStockList: List<Any>,
        val paidContent: String,
        val praisesCount: Int,
        val publishTime: Long,
        val reviewCount: Int,
        val showTime: Long,
        val sortTimestamp: Long,
        val source: String,
        val title: String,
        val topStatus: Int
)
