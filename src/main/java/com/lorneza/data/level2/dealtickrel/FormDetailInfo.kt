package com.lorneza.data.level2.dealtickrel

/**
 * The life of one order: its volumes and the trades it took part in.
 */
class FormDetailInfo {
    var formNo: Long? = null
    var formTime: Long? = null
    var price: Double? = null
    var volume: Long? = null
    var dealVol: Long? = null
    var cancelVol: Long? = null
    var leftVol: Long? = null
    var deals: List<DealTickRel>? = null
}
