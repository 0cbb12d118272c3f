/*
 * Search hit with four nullable strings; toStock copies name, market, exchange and symbol into a
 * fresh Stock on each call.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock

class StockBean {
    var name: String? = null
    var symbol: String? = null
    var exchange: String? = null
    var market: String? = null

    fun toStock(): Stock {
        val stock = Stock()
        stock.name = name
        stock.market = market
        stock.exchange = exchange
        stock.symbol = symbol
        return stock
    }
}
