package com.soltetec.newstar.ralteza.data

/**
 * 获取大直播消息
 **/
open class RequestLiveMessage(
    /**
     * 排序，asc:升序，desc:降序
     */
    var order: String? = "DESC",

    var programId: String? = null,

    /**
     * 直播id
     */
    var programListId: String? = null,

    /**
     * 拉取方式，0：从头开始拉，1：上下拉刷新
     */
    var pullType: String? = "0"
)
