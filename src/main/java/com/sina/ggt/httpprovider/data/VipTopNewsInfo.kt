/*
 * Holds one news item as mutable constructor properties, with praisesCount, isSupport and
 * topStatus defaulting to 0 so callers may leave them out. It overrides neither equals nor
 * hashCode, so two instances are equal only if they are the same object.
 */
package com.sina.ggt.httpprovider.data

class VipTopNewsInfo(var newsId: String,
                     var title: String,
                     var dataType: Int,
                     var introduction: String?,
                     var showTime: Long,
                     var publishTime: Long,
                     var sortTimestamp: Long,
                     var baseHitCount: Int,
                     var basePraisesCount: Int,
                     var hitCount: Long?,
                     var praisesCount: Long? = 0,
                     var reviewCount: Int,
                     var isShowColumn: Int,
                     var isSupport: Int? = 0,
                     var source: String?,
                     var authorId: String,
                     var content: String,
                     var paidContent: String,
                     var lockStatus: Int,
                     var topStatus: Int? = 0,
                     var columnType: Int,
                     var isVipsSubject: Int,
                     var author: RecommendAuthor,
                     val columnCodes: List<String>,
                     val columnBeans: List<ColumnInfo>?,
                     var attribute: RecommendAttr,
                     val labels: List<Any>?,
                     var newsStockList: List<Any>?,
                     val appImageUrlList: List<String>?) {

    /**
     * This is not a constructor parameter, so every new instance starts with an empty string here
     * and callers must set it after construction.
     */
    var trackSource: String = ""

}
