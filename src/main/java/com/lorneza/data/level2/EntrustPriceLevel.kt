package com.lorneza.data.level2

import com.lorneza.data.e.FormBigFlag

/**
 * One price level of the level-2 order queue: price, total open volume, whether the list of
 * orders is complete, and the open orders themselves.
 */
class EntrustPriceLevel {
    var price: Double? = null
    var totalVol: Long? = null
    var fullFlag: Boolean? = null
    var entrustList: MutableList<EntrustListBean>? = null

    /** An order still (partly) open at the level. */
    class EntrustListBean {
        var formNo: Long? = null
        var formTime: Long? = null
        var cancelVol: Long? = null
        var dealVol: Long? = null
        var leftVol: Long? = null
        var bigFlag: FormBigFlag? = null
    }
}
