/*
 * Holds one sector entry from the newer search response and turns it into a Stock whose market is
 * NewSearchResult.PLATE_MARKET, which marks it as a sector rather than a security.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock

class NewPlateBean {
    var exchangeID: String? = null
    var instrumentID: String? = null
    var exchangeName: String? = null
    var instrumentName: String? = null
    var hqTypeCode: String? = null

    fun toStock(): Stock {
        val stock = Stock()
        stock.name = instrumentName
        stock.exchange = exchangeID
        stock.symbol = instrumentID
        stock.market = NewSearchResult.PLATE_MARKET
        return stock
    }
}
