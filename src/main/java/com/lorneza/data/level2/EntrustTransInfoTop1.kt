package com.lorneza.data.level2

/**
 * The order queue of the first price level of each side.
 */
class EntrustTransInfoTop1 {
    var time: Long? = null
    var tradingDay: Long? = null
    var fullFlag: Boolean? = null
    var buyPriceLevels: List<EntrustPriceLevel>? = null
    var sellPriceLevels: List<EntrustPriceLevel>? = null
}
