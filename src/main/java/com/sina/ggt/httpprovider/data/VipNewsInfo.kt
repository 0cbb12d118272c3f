/*
 * Holds one VIP research report item as deserialized fields, plus locally mutable tracking and
 * read state. The stocks getter parses the JSON in attribute.stockList on every read and maps
 * named entries to Stock objects. The support and isTop getters treat only the value 1 as true.
 */
package com.sina.ggt.httpprovider.data

import com.lorneza.data.Stock
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 *
 * VIP研报
 * 包括专栏等
 */
data class VipNewsInfo(
    val attribute: Attr,
    val author: RecommendAuthor,
    val authorId: String,
    val baseHitCount:Int,
    val basePraisesCount:Int,
    val columnBeans:List<ColumnInfo>?,
    val columnCodes:List<String>,
    val content: String,
    val dataType: Int,
    val ext: Any,
    var hitCount: Long?,
    val introduction: String?,
    val isShowColumn:Int,
    var isSupport: Int? = 0,
    val labels: List<Any>,
    val lockStatus: Int,
    val newsId: String,
    val paidContent: String,
    var praisesCount: Long? = 0L,
    val publishTime: Long,
    val reviewCount: Long = 0L,
    val showTime:Long,
    val sortTimestamp: Long,
    val source: String,
    val title: String,
    val topStatus: Int? = 0
)
{
    var trackTitle: String = "" // 打点用的标题

    var trackSource: String = "" // 打点用的来源

    /**
     * Properties declared in the class body are not part of equals, hashCode, toString or copy, so
     * two items that differ only in these values still compare equal.
     */
    var hasRead: Boolean = false

    val appImageUrlList = emptyList<String>()

    // 关联的股票
    var stockList: List<Stock>? = arrayListOf()

    // 从 attribute.stockList 的 JSON 中解析出有名称的股票
    val stocks: List<Stock>?
        get()  {
            // A new parse runs on every access, and a null stockList makes fromJson return null,
            // so stocks is then null.
            val list = Gson().fromJson<List<SpecialTopicStock>>(attribute.stockList, object: TypeToken<List<SpecialTopicStock>>(){}.type)
            return list
                ?.filter {
                    // Entries with a null, empty or whitespace-only name are dropped; three parsed
                    // entries with one blank name give a two-item list.
                    !it.stockName.isNullOrBlank()
                }?.map {
                    Stock().apply {
                        symbol = it.stockCode
                        market = it.stockMarket
                        name = it.stockName
                        exchange = it.stockExchange
                    }
                }
        }

    /**
     * A null, 0 or any other value gives false.
     */
    val support :Boolean get() = (this.isSupport == 1)

    val isTop: Boolean
        get() = topStatus == 1
}
