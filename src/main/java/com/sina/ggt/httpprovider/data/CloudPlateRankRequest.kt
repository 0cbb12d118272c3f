package com.sina.ggt.httpprovider.data

/**
 * Body of the plate cloud-map rank requests: a rank of count plates of one type, or the detail
 * rank of the plate platEi at queryTime.
 */
data class CloudPlateRankRequest(
    val type: Int = 0,
    val platEi: String? = null,
    val queryTime: Int = 0,
    val count: Int = 0,
    val sort: Int = 0
) {
    constructor(type: Int, count: Int, sort: Int) : this(type, null, 0, count, sort)
}
