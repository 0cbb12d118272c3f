package com.sina.ggt.httpprovider.data.viewpoint

/**
 * @description 帖子或评论相关的股票信息
 */
data class ViewPointStockInfo(
        /**交易信息*/
        var exchange: String? = "",
        /**交易信息*/
        var market: String? = "",
        /**股票名称*/
        var stockName: String? = "",
        /**股票代码*/
        var symbol: String? = "",
        /**股票信息对应的文字*/
        var text: String? = "",
        /**股票类型*/
        var type: String? = ""
)
