package com.lorneza.data.level2

import com.lorneza.data.e.FormBigFlag

/**
 * Ten price levels of each side with their totals.
 */
class PriceLevelTenInfo {
    var time: Long? = null
    var tradingDay: Long? = null
    var buyTotalLevel: TotalLevelBean? = null
    var buyPriceLevels: MutableList<PriceLevelsBean>? = null
    var sellTotalLevel: TotalLevelBean? = null
    var sellPriceLevels: MutableList<PriceLevelsBean>? = null

    /** One price level: price, open volume, number of orders, size class. */
    class PriceLevelsBean {
        var price: Double? = null
        var leftVol: Long? = null
        var formNum: Long? = null
        var viewFlag: FormBigFlag? = null
    }

    /** Totals of one side: average price and volume, number of levels, total volume. */
    class TotalLevelBean {
        var avePrice: Double? = null
        var avgVol: Long? = null
        var levelNum: Int? = null
        var totalVol: Long? = null
    }
}
