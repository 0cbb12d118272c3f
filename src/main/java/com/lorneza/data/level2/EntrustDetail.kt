package com.lorneza.data.level2

import com.lorneza.data.e.FormBigFlag

/**
 * One order of the order list.
 */
class EntrustDetail {
    var formNo: Long? = null
    var formTime: Long? = null
    var price: Double? = null
    var volume: Long? = null
    var direction: Int? = null
    var bigFlag: FormBigFlag? = null
}
