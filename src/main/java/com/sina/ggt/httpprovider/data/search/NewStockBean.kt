/*
 * Carries one security from the newer search response. toStock builds a Stock from presentName,
 * while getShowName picks the label to display, which may be the former name.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock

class NewStockBean {
    var symbol: String? = null
    var presentName: String? = null
    var name: String? = null
    var usedName: Int? = null    //为1时getShowName显示name并加尾缀：旧名
    var exchange: String? = null
    var status: Int? = null
    var market: String? = null
    var keyword: String? = null
    var currentKeyWord: String? = null  //键入的关键字
    fun toStock(): Stock {
        val stock = Stock()
        stock.name = presentName
        stock.market = market
        stock.exchange = exchange
        stock.symbol = symbol
        return stock
    }

    /**
     * When usedName is 1, returns name with the 旧名 suffix, or "" when name is empty; any other
     * value returns presentName, or "" if it is null.
     */
    fun getShowName(): String {
        if (usedName == 1) {
            return if (name.isNullOrEmpty()) "" else "${name}（旧名）"
        }
        return presentName ?: ""
    }
}
