/*
 * Builds one news list entry from several source records and tags each with a dateType value.
 * Secondary constructors map theme, VIP, VIP top and column records into the primary constructor,
 * then copy the extra fields that only some sources carry. Companion factories build retyped
 * copies, subject entries and an empty placeholder. Only primary-constructor values take part in
 * the data-class equals, hashCode and copy, and the body properties do not. getStocks turns the
 * first column's stock attributes into Stock objects.
 */
package com.sina.ggt.httpprovider.data

import com.lorneza.data.Stock

data class NewsInfo(val appImageUrlList: List<String>?, var dateType: Int, val ext: ExtraInfo?, val newsId: String,
                    val newsTitle: String, val showTime: Long?, val sortTimestamp: Long, val source: String?,
                    var hitCount: Long?, val author: RecommendAuthor?, val columnBeans: List<ColumnInfo>?,
                    val specialColumns: List<NewsInfo>?, val subjectCode: String?) {
    var headImage: String? = null
    var periodName: String? = null
    var periodNo: String? = null
    var roomName: String? = null
    var roomNo: String? = null
    var isHot = false
    var hasRead = false
    var topStatus = 0
    var bgImageUrl: String? = null
    var videoDuration: String? = null
    var trackSource: String = ""
    var trackTitle: String = ""

    /**
     * Starts as an empty mutable list, separate from the stocks that getStocks derives from
     * columnBeans.
     */
    var stockList: MutableList<Stock>? = ArrayList()

    val subtitle: String? = ""

    /**
     * A missing theme id or title becomes an empty string because the primary constructor needs
     * non-null values, and subjectCode is left null.
     */
    constructor(info: ThemeNewsInfo) : this(
            info.getImages(),
            info.dataType,
            info.ext,
            info.newsId ?: "",
            info.newsTitle ?: "",
            info.showTime,
            info.sortTimestamp,
            info.source,
            info.hitCount,
            info.author,
            info.columnBeans,
            info.specialColumns,
            null
    ) {
        headImage = info.headImage
        periodName = info.periodName
        periodNo = info.periodNo
        roomName = info.roomName
        roomNo = info.roomNo
        isHot = info.isHot
        hasRead = info.hasRead
        topStatus = info.topStatus
        bgImageUrl = info.bgImageUrl
        videoDuration = info.videoDuration
    }

    /**
     * VIP records supply no images, extra info or special columns, so those stay null, and only
     * the tracking fields and read state are copied afterward.
     */
    constructor(info: VipNewsInfo) : this(
            null,
            info.dataType,
            null,
            info.newsId,
            info.title,
            info.showTime,
            info.sortTimestamp,
            info.source,
            info.hitCount,
            info.author,
            info.columnBeans,
            null,
            null
    ) {
        trackSource = info.trackSource
        trackTitle = info.trackTitle
        hasRead = info.hasRead
    }

    constructor(info: VipTopNewsInfo) : this(
            null,
            info.dataType,
            null,
            info.newsId,
            info.title,
            info.showTime,
            info.sortTimestamp,
            info.source,
            info.hitCount,
            info.author,
            info.columnBeans,
            null,
            null
    ) {
        trackSource = info.trackSource
    }

    /**
     * Wraps a single column as the only item of columnBeans and takes its id and title, with a
     * zero sort timestamp and no show time.
     */
    constructor(info: ColumnInfo, dateType: Int) : this(
            null,
            dateType,
            null,
            info.newsId,
            info.newsTitle,
            null,
            0,
            null,
            null,
            null,
            columnBeans = listOf(info),
            specialColumns = null,
            null
    )

    /**
     * convertNewType keeps the old values but drops specialColumns and subjectCode, and body
     * properties such as headImage or hasRead return to their defaults.
     */
    companion object {
        /**
         * 将老的数据转成新的type
         */
        fun convertNewType(dateType: Int, old: NewsInfo) = NewsInfo(
                old.appImageUrlList,
                dateType,
                old.ext,
                old.newsId,
                old.newsTitle,
                old.showTime,
                old.sortTimestamp,
                old.source,
                old.hitCount,
                old.author,
                old.columnBeans,
                null,
                null
        )

        // 专题newsinfo
        fun createColumnNewsInfo(dateType: Int, subject: NewsSubjectInfo, list: List<NewsInfo>?): NewsInfo {
            // Subject entries use the subject name as the title, its code as subjectCode and the
            // given list as specialColumns, with zeroed times and count.
            return NewsInfo(
                    null,
                    dateType,
                    null,
                    "",
                    subject.name,
                    0L,
                    0L,
                    "",
                    0L,
                    null,
                    null,
                    list, subject.code)
        }
        // 空数据
        fun createEmptyData(): NewsInfo {
            // Every text field is empty and every number is zero, apart from dateType.
            return NewsInfo(
                    null,
                    3,
                    null,
                    "",
                    "",
                    0,
                    0,
                    "",
                    0,
                    null,
                    null,
                    null, null)
        }
    }

    /**
     * Returns null when there are no column beans, the first bean has no attributes, or those
     * attributes have no stock list; an empty stock list gives an empty result.
     */
    fun getStocks(): List<Stock>? {
        this.columnBeans?.firstOrNull()?.attributes?.stock?.let {
            // The return inside let leaves getStocks itself, so the null return below runs only
            // when the chain above yields null.
            return it.map { stockInfo -> Stock().apply {
                symbol = stockInfo.code
                market = stockInfo.market
                name = stockInfo.name
                exchange = stockInfo.exchange
            }}
        }

        return null
    }
}
