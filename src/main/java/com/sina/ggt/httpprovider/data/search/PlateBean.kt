/*
 * Does the same conversion as NewPlateBean, but with capitalised field names and
 * SearchResult.PLATE_MARKET, turning a sector entry of the older response into a Stock tagged as a
 * sector.
 */
package com.sina.ggt.httpprovider.data.search

import com.lorneza.data.Stock

class PlateBean {
    var ExchangeID: String? = null
    var InstrumentID: String? = null
    var ExchangeName: String? = null
    var InstrumentName: String? = null
    var HqTypeCode: String? = null

    fun toStock(): Stock {
        val stock = Stock()
        stock.name = InstrumentName
        stock.exchange = ExchangeID
        stock.symbol = InstrumentID
        stock.market = SearchResult.PLATE_MARKET
        return stock
    }
}
