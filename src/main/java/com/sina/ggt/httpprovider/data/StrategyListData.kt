/*
 * Strategy list row; isSubscribe is recomputed on each read and is true only when subscribeStatus
 * equals 1.
 */
package com.sina.ggt.httpprovider.data

data class StrategyListData(
        var code: String? = "",
        var name: String? = "",
        var desc: String? = "",
        var subscribeStatus: Int = 0//状态如下：1已订阅 0未订阅
){

    val isSubscribe: Boolean
        get() = subscribeStatus == 1
}
