package com.soltetec.newstar.ralteza.data

/**
 * 获取大直播id
 **/
data class RequestLiveProgramId(
    /**
     * 大直播节目id
     */
    val programId: String? = null,

    /**
     * 房间号
     */
    val roomNo: String? = null,

    /**
     * 大直播期数
     */
    val period: String? = null,

    /**
     * 直播id
     */
    var programListId: String? = null
)
