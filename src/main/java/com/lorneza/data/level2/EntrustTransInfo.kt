package com.lorneza.data.level2

/**
 * The level-2 order queue at a time: price levels of both sides and the best bid and ask.
 */
class EntrustTransInfo {
    var time: Long? = null
    var tradingDay: Long? = null
    var fullFlag: Boolean? = null
    var buyPriceLevels: List<EntrustPriceLevel>? = null
    var sellPriceLevels: List<EntrustPriceLevel>? = null
    var sellPriceOne: Double? = null
    var buyPriceOne: Double? = null
}
