/*
 * Holds one placed order with its planned and dealt share counts and prices, and maps its numeric
 * tradeStatus to a Chinese label for display.
 */
package com.sina.ggt.httpprovider.data.lorrorix

data class DelegateOrder(
        val createTime: Long?,
        //成交股数
        val dealNum: Int?,
        //成交单价
        val dealPrice: Double?,
        //成交时间
        val dealTime: Long?,
        val id: String,
        val market: String,
        //委托股数
        val planTradeNum: Int? = 0,
        //计划价格
        val planTradePrice: Double? = 0.0,
        val stockCode: String?,
        val stockName: String?,
        //0：委托中，1：已成交，2：主动撤销，3：系统撤销，4：部分成交
        val tradeStatus: Int,
        val tradeWay: Int,
        val updateTime: Long
) {
    /**
     * Status codes outside 0 to 4 give an empty string instead of failing.
     */
    fun getTradeStateText(): String {
        return when (tradeStatus) {
            0 -> "委托中"
            1 -> "已成交"
            2 -> "主动撤销"
            3 -> "系统撤销"
            4 -> "部分成交"
            else -> ""
        }
    }
}
